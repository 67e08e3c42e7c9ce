/*
 * Keeps a shared registry of class ids and dispatches setup and teardown by id. Each participating
 * class calls regClass with its id from its static initializer, so the vector fills in
 * class-initialization order; ResultLayout registers 144 and PlanEntry 148. The instance methods
 * cinitclones and clears map an id to that class's cinitclone or clears, so a caller holding a
 * Static object can rebuild or drop static tables by number after startup. Every Static object
 * passes the same static vector to its lib.Stack superclass.
 */
import java.util.Vector;

import lib.Stack;

/**
 * Keeps no per-object state of its own; what it tracks lives in the static vector that every
 * instance is given.
 */
public final class Static extends Stack {
   /**
    * Grows only through regClass and is never trimmed here, so calling regClass twice with one id
    * stores it twice; elements are boxed Integer objects in call order.
    */
   private static Vector staticvector = new Vector();

   /**
    * Passes the one static vector itself to the superclass constructor; no new vector is made
    * here.
    */
   public Static() {
      super(staticvector);
   }

   /**
    * Called from a class's static initializer before that class runs its own setup.
    * Vector.addElement is synchronized, so concurrent class initializations append without losing
    * entries, though their relative order then depends on which class initializes first.
    */
   public static void regClass(int id) {
      staticvector.addElement(new Integer(id));
   }

   /**
    * Runs the setup of the class registered under classId: for example 148 rebuilds
    * PlanEntry.zeroTable, and 144 refills ResultLayout.slotValues and then makes a new shared
    * instance. A value outside 0 to 181 matches no case and returns without any call or exception.
    * If PlanEntry or ResultLayout has not been initialized yet, the call first runs its static
    * initializer, which already performs setup once, so setup runs twice.
    */
   public final void cinitclones(int classId) {
      // Each case number must equal the id the target class passes to regClass, and clears below
      // must map the same number to the same class; renumbering one without the others sends setup
      // to the wrong class.
      switch (classId) {
         // Ids run from 0 up to 181 without gaps, one class per id.
         case 0:
            RegisteredClass0.cinitclone();
            break;
         // Each case makes one call and then breaks, so one id never runs the setup of the next
         // class.
         case 1:
            RegisteredClass1.cinitclone();
            break;
         case 2:
            RegisteredClass2.cinitclone();
            break;
         case 3:
            RegisteredClass3.cinitclone();
            break;
         case 4:
            RegisteredClass4.cinitclone();
            break;
         case 5:
            RegisteredClass5.cinitclone();
            break;
         case 6:
            RegisteredClass6.cinitclone();
            break;
         case 7:
            RegisteredClass7.cinitclone();
            break;
         case 8:
            RegisteredClass8.cinitclone();
            break;
         case 9:
            RegisteredClass9.cinitclone();
            break;
         case 10:
            RegisteredClass10.cinitclone();
            break;
         case 11:
            RegisteredClass11.cinitclone();
            break;
         case 12:
            RegisteredClass12.cinitclone();
            break;
         case 13:
            RegisteredClass13.cinitclone();
            break;
         case 14:
            RegisteredClass14.cinitclone();
            break;
         case 15:
            RegisteredClass15.cinitclone();
            break;
         case 16:
            RegisteredClass16.cinitclone();
            break;
         case 17:
            RegisteredClass17.cinitclone();
            break;
         case 18:
            RegisteredClass18.cinitclone();
            break;
         case 19:
            RegisteredClass19.cinitclone();
            break;
         case 20:
            RegisteredClass20.cinitclone();
            break;
         case 21:
            RegisteredClass21.cinitclone();
            break;
         case 22:
            RegisteredClass22.cinitclone();
            break;
         case 23:
            RegisteredClass23.cinitclone();
            break;
         case 24:
            RegisteredClass24.cinitclone();
            break;
         case 25:
            RegisteredClass25.cinitclone();
            break;
         case 26:
            RegisteredClass26.cinitclone();
            break;
         case 27:
            RegisteredClass27.cinitclone();
            break;
         case 28:
            RegisteredClass28.cinitclone();
            break;
         case 29:
            RegisteredClass29.cinitclone();
            break;
         case 30:
            RegisteredClass30.cinitclone();
            break;
         case 31:
            RegisteredClass31.cinitclone();
            break;
         case 32:
            RegisteredClass32.cinitclone();
            break;
         case 33:
            RegisteredClass33.cinitclone();
            break;
         case 34:
            RegisteredClass34.cinitclone();
            break;
         case 35:
            RegisteredClass35.cinitclone();
            break;
         case 36:
            RegisteredClass36.cinitclone();
            break;
         case 37:
            RegisteredClass37.cinitclone();
            break;
         case 38:
            RegisteredClass38.cinitclone();
            break;
         case 39:
            RegisteredClass39.cinitclone();
            break;
         case 40:
            RegisteredClass40.cinitclone();
            break;
         case 41:
            RegisteredClass41.cinitclone();
            break;
         case 42:
            RegisteredClass42.cinitclone();
            break;
         case 43:
            RegisteredClass43.cinitclone();
            break;
         case 44:
            RegisteredClass44.cinitclone();
            break;
         case 45:
            RegisteredClass45.cinitclone();
            break;
         case 46:
            RegisteredClass46.cinitclone();
            break;
         case 47:
            RegisteredClass47.cinitclone();
            break;
         case 48:
            RegisteredClass48.cinitclone();
            break;
         case 49:
            RegisteredClass49.cinitclone();
            break;
         case 50:
            RegisteredClass50.cinitclone();
            break;
         case 51:
            RegisteredClass51.cinitclone();
            break;
         case 52:
            RegisteredClass52.cinitclone();
            break;
         case 53:
            RegisteredClass53.cinitclone();
            break;
         case 54:
            RegisteredClass54.cinitclone();
            break;
         case 55:
            RegisteredClass55.cinitclone();
            break;
         case 56:
            RegisteredClass56.cinitclone();
            break;
         case 57:
            RegisteredClass57.cinitclone();
            break;
         case 58:
            RegisteredClass58.cinitclone();
            break;
         case 59:
            RegisteredClass59.cinitclone();
            break;
         case 60:
            RegisteredClass60.cinitclone();
            break;
         case 61:
            RegisteredClass61.cinitclone();
            break;
         case 62:
            RegisteredClass62.cinitclone();
            break;
         case 63:
            RegisteredClass63.cinitclone();
            break;
         case 64:
            RegisteredClass64.cinitclone();
            break;
         case 65:
            RegisteredClass65.cinitclone();
            break;
         case 66:
            RegisteredClass66.cinitclone();
            break;
         case 67:
            RegisteredClass67.cinitclone();
            break;
         case 68:
            RegisteredClass68.cinitclone();
            break;
         case 69:
            RegisteredClass69.cinitclone();
            break;
         case 70:
            RegisteredClass70.cinitclone();
            break;
         case 71:
            RegisteredClass71.cinitclone();
            break;
         case 72:
            RegisteredClass72.cinitclone();
            break;
         case 73:
            RegisteredClass73.cinitclone();
            break;
         case 74:
            RegisteredClass74.cinitclone();
            break;
         case 75:
            RegisteredClass75.cinitclone();
            break;
         case 76:
            RegisteredClass76.cinitclone();
            break;
         case 77:
            RegisteredClass77.cinitclone();
            break;
         case 78:
            RegisteredClass78.cinitclone();
            break;
         case 79:
            RegisteredClass79.cinitclone();
            break;
         case 80:
            RegisteredClass80.cinitclone();
            break;
         case 81:
            RegisteredClass81.cinitclone();
            break;
         case 82:
            RegisteredClass82.cinitclone();
            break;
         case 83:
            RegisteredClass83.cinitclone();
            break;
         case 84:
            RegisteredClass84.cinitclone();
            break;
         // Id 85 dispatches to PlanTables, whose arrays the PlanEntry constructor reads; entries
         // built earlier keep the int indexes they already copied into their fields.
         case 85:
            PlanTables.cinitclone();
            break;
         case 86:
            RegisteredClass86.cinitclone();
            break;
         case 87:
            RegisteredClass87.cinitclone();
            break;
         case 88:
            RegisteredClass88.cinitclone();
            break;
         case 89:
            RegisteredClass89.cinitclone();
            break;
         case 90:
            RegisteredClass90.cinitclone();
            break;
         case 91:
            RegisteredClass91.cinitclone();
            break;
         case 92:
            RegisteredClass92.cinitclone();
            break;
         case 93:
            RegisteredClass93.cinitclone();
            break;
         case 94:
            RegisteredClass94.cinitclone();
            break;
         case 95:
            RegisteredClass95.cinitclone();
            break;
         case 96:
            RegisteredClass96.cinitclone();
            break;
         case 97:
            RegisteredClass97.cinitclone();
            break;
         case 98:
            RegisteredClass98.cinitclone();
            break;
         case 99:
            RegisteredClass99.cinitclone();
            break;
         case 100:
            RegisteredClass100.cinitclone();
            break;
         case 101:
            RegisteredClass101.cinitclone();
            break;
         case 102:
            RegisteredClass102.cinitclone();
            break;
         case 103:
            RegisteredClass103.cinitclone();
            break;
         case 104:
            RegisteredClass104.cinitclone();
            break;
         case 105:
            RegisteredClass105.cinitclone();
            break;
         case 106:
            RegisteredClass106.cinitclone();
            break;
         case 107:
            RegisteredClass107.cinitclone();
            break;
         case 108:
            RegisteredClass108.cinitclone();
            break;
         case 109:
            RegisteredClass109.cinitclone();
            break;
         case 110:
            RegisteredClass110.cinitclone();
            break;
         case 111:
            RegisteredClass111.cinitclone();
            break;
         case 112:
            RegisteredClass112.cinitclone();
            break;
         case 113:
            RegisteredClass113.cinitclone();
            break;
         case 114:
            RegisteredClass114.cinitclone();
            break;
         case 115:
            RegisteredClass115.cinitclone();
            break;
         case 116:
            RegisteredClass116.cinitclone();
            break;
         case 117:
            RegisteredClass117.cinitclone();
            break;
         case 118:
            RegisteredClass118.cinitclone();
            break;
         case 119:
            RegisteredClass119.cinitclone();
            break;
         case 120:
            RegisteredClass120.cinitclone();
            break;
         case 121:
            RegisteredClass121.cinitclone();
            break;
         case 122:
            RegisteredClass122.cinitclone();
            break;
         case 123:
            RegisteredClass123.cinitclone();
            break;
         case 124:
            RegisteredClass124.cinitclone();
            break;
         case 125:
            RegisteredClass125.cinitclone();
            break;
         case 126:
            RegisteredClass126.cinitclone();
            break;
         case 127:
            RegisteredClass127.cinitclone();
            break;
         case 128:
            RegisteredClass128.cinitclone();
            break;
         case 129:
            RegisteredClass129.cinitclone();
            break;
         case 130:
            RegisteredClass130.cinitclone();
            break;
         case 131:
            RegisteredClass131.cinitclone();
            break;
         case 132:
            RegisteredClass132.cinitclone();
            break;
         case 133:
            RegisteredClass133.cinitclone();
            break;
         case 134:
            RegisteredClass134.cinitclone();
            break;
         case 135:
            RegisteredClass135.cinitclone();
            break;
         case 136:
            RegisteredClass136.cinitclone();
            break;
         case 137:
            RegisteredClass137.cinitclone();
            break;
         case 138:
            RegisteredClass138.cinitclone();
            break;
         case 139:
            RegisteredClass139.cinitclone();
            break;
         case 140:
            RegisteredClass140.cinitclone();
            break;
         case 141:
            RegisteredClass141.cinitclone();
            break;
         case 142:
            RegisteredClass142.cinitclone();
            break;
         case 143:
            RegisteredClass143.cinitclone();
            break;
         // Rebuilds ResultLayout: slotValues is refilled before a fresh shared instance is created
         // from it, replacing any earlier one; existing ResultLayout objects keep their own copied
         // values.
         case 144:
            ResultLayout.cinitclone();
            break;
         case 145:
            RegisteredClass145.cinitclone();
            break;
         case 146:
            RegisteredClass146.cinitclone();
            break;
         case 147:
            RegisteredClass147.cinitclone();
            break;
         // Gives PlanEntry a new one-element zeroTable, which its constructor reads when a
         // subscription is neither monthly, annual nor cancelled.
         case 148:
            PlanEntry.cinitclone();
            break;
         case 149:
            RegisteredClass149.cinitclone();
            break;
         case 150:
            RegisteredClass150.cinitclone();
            break;
         case 151:
            RegisteredClass151.cinitclone();
            break;
         case 152:
            RegisteredClass152.cinitclone();
            break;
         case 153:
            RegisteredClass153.cinitclone();
            break;
         case 154:
            RegisteredClass154.cinitclone();
            break;
         case 155:
            RegisteredClass155.cinitclone();
            break;
         case 156:
            RegisteredClass156.cinitclone();
            break;
         case 157:
            RegisteredClass157.cinitclone();
            break;
         case 158:
            RegisteredClass158.cinitclone();
            break;
         case 159:
            RegisteredClass159.cinitclone();
            break;
         case 160:
            RegisteredClass160.cinitclone();
            break;
         case 161:
            RegisteredClass161.cinitclone();
            break;
         case 162:
            RegisteredClass162.cinitclone();
            break;
         case 163:
            RegisteredClass163.cinitclone();
            break;
         case 164:
            RegisteredClass164.cinitclone();
            break;
         case 165:
            RegisteredClass165.cinitclone();
            break;
         case 166:
            RegisteredClass166.cinitclone();
            break;
         case 167:
            RegisteredClass167.cinitclone();
            break;
         case 168:
            RegisteredClass168.cinitclone();
            break;
         case 169:
            RegisteredClass169.cinitclone();
            break;
         case 170:
            RegisteredClass170.cinitclone();
            break;
         case 171:
            RegisteredClass171.cinitclone();
            break;
         case 172:
            RegisteredClass172.cinitclone();
            break;
         case 173:
            RegisteredClass173.cinitclone();
            break;
         // Id 174 dispatches to Subscription, the type passed to the PlanEntry constructor.
         case 174:
            Subscription.cinitclone();
            break;
         case 175:
            RegisteredClass175.cinitclone();
            break;
         case 176:
            RegisteredClass176.cinitclone();
            break;
         case 177:
            RegisteredClass177.cinitclone();
            break;
         case 178:
            RegisteredClass178.cinitclone();
            break;
         case 179:
            RegisteredClass179.cinitclone();
            break;
         case 180:
            RegisteredClass180.cinitclone();
            break;
         // 181 is the highest id; as the last case it needs no break.
         case 181:
            RegisteredClass181.cinitclone();
      }

   }

   /**
    * Runs the teardown of the class registered under classId; ids outside 0 to 181 do nothing. The
    * class stays loaded and its id stays in the vector, so cinitclones with the same id brings its
    * tables back. Until then, code reading a cleared table fails: after 148, a PlanEntry for a
    * subscription in none of the three states throws NullPointerException; after 144,
    * ResultLayout.instance is null and newInstance throws NullPointerException.
    */
   public final void clears(int classId) {
      // Uses the same numbering as cinitclones; adding a class means adding its case, under the id
      // it registers, to both switches.
      switch (classId) {
         // Id 0 is the lowest; ids here run 0 to 181 with no gaps, matching the setup switch one
         // for one.
         case 0:
            RegisteredClass0.clears();
            break;
         // As in the setup switch, each case makes one call then breaks, so a teardown never runs
         // another class's clears.
         case 1:
            RegisteredClass1.clears();
            break;
         case 2:
            RegisteredClass2.clears();
            break;
         case 3:
            RegisteredClass3.clears();
            break;
         case 4:
            RegisteredClass4.clears();
            break;
         case 5:
            RegisteredClass5.clears();
            break;
         case 6:
            RegisteredClass6.clears();
            break;
         case 7:
            RegisteredClass7.clears();
            break;
         case 8:
            RegisteredClass8.clears();
            break;
         case 9:
            RegisteredClass9.clears();
            break;
         case 10:
            RegisteredClass10.clears();
            break;
         case 11:
            RegisteredClass11.clears();
            break;
         case 12:
            RegisteredClass12.clears();
            break;
         case 13:
            RegisteredClass13.clears();
            break;
         case 14:
            RegisteredClass14.clears();
            break;
         case 15:
            RegisteredClass15.clears();
            break;
         case 16:
            RegisteredClass16.clears();
            break;
         case 17:
            RegisteredClass17.clears();
            break;
         case 18:
            RegisteredClass18.clears();
            break;
         case 19:
            RegisteredClass19.clears();
            break;
         case 20:
            RegisteredClass20.clears();
            break;
         case 21:
            RegisteredClass21.clears();
            break;
         case 22:
            RegisteredClass22.clears();
            break;
         case 23:
            RegisteredClass23.clears();
            break;
         case 24:
            RegisteredClass24.clears();
            break;
         case 25:
            RegisteredClass25.clears();
            break;
         case 26:
            RegisteredClass26.clears();
            break;
         case 27:
            RegisteredClass27.clears();
            break;
         case 28:
            RegisteredClass28.clears();
            break;
         case 29:
            RegisteredClass29.clears();
            break;
         case 30:
            RegisteredClass30.clears();
            break;
         case 31:
            RegisteredClass31.clears();
            break;
         case 32:
            RegisteredClass32.clears();
            break;
         case 33:
            RegisteredClass33.clears();
            break;
         case 34:
            RegisteredClass34.clears();
            break;
         case 35:
            RegisteredClass35.clears();
            break;
         case 36:
            RegisteredClass36.clears();
            break;
         case 37:
            RegisteredClass37.clears();
            break;
         case 38:
            RegisteredClass38.clears();
            break;
         case 39:
            RegisteredClass39.clears();
            break;
         case 40:
            RegisteredClass40.clears();
            break;
         case 41:
            RegisteredClass41.clears();
            break;
         case 42:
            RegisteredClass42.clears();
            break;
         case 43:
            RegisteredClass43.clears();
            break;
         case 44:
            RegisteredClass44.clears();
            break;
         case 45:
            RegisteredClass45.clears();
            break;
         case 46:
            RegisteredClass46.clears();
            break;
         case 47:
            RegisteredClass47.clears();
            break;
         case 48:
            RegisteredClass48.clears();
            break;
         case 49:
            RegisteredClass49.clears();
            break;
         case 50:
            RegisteredClass50.clears();
            break;
         case 51:
            RegisteredClass51.clears();
            break;
         case 52:
            RegisteredClass52.clears();
            break;
         case 53:
            RegisteredClass53.clears();
            break;
         case 54:
            RegisteredClass54.clears();
            break;
         case 55:
            RegisteredClass55.clears();
            break;
         case 56:
            RegisteredClass56.clears();
            break;
         case 57:
            RegisteredClass57.clears();
            break;
         case 58:
            RegisteredClass58.clears();
            break;
         case 59:
            RegisteredClass59.clears();
            break;
         case 60:
            RegisteredClass60.clears();
            break;
         case 61:
            RegisteredClass61.clears();
            break;
         case 62:
            RegisteredClass62.clears();
            break;
         case 63:
            RegisteredClass63.clears();
            break;
         case 64:
            RegisteredClass64.clears();
            break;
         case 65:
            RegisteredClass65.clears();
            break;
         case 66:
            RegisteredClass66.clears();
            break;
         case 67:
            RegisteredClass67.clears();
            break;
         case 68:
            RegisteredClass68.clears();
            break;
         case 69:
            RegisteredClass69.clears();
            break;
         case 70:
            RegisteredClass70.clears();
            break;
         case 71:
            RegisteredClass71.clears();
            break;
         case 72:
            RegisteredClass72.clears();
            break;
         case 73:
            RegisteredClass73.clears();
            break;
         case 74:
            RegisteredClass74.clears();
            break;
         case 75:
            RegisteredClass75.clears();
            break;
         case 76:
            RegisteredClass76.clears();
            break;
         case 77:
            RegisteredClass77.clears();
            break;
         case 78:
            RegisteredClass78.clears();
            break;
         case 79:
            RegisteredClass79.clears();
            break;
         case 80:
            RegisteredClass80.clears();
            break;
         case 81:
            RegisteredClass81.clears();
            break;
         case 82:
            RegisteredClass82.clears();
            break;
         case 83:
            RegisteredClass83.clears();
            break;
         case 84:
            RegisteredClass84.clears();
            break;
         // PlanEntry reads PlanTables.tertiary on every constructor path, so if this teardown
         // empties that table, set id 85 up again before building entries.
         case 85:
            PlanTables.clears();
            break;
         case 86:
            RegisteredClass86.clears();
            break;
         case 87:
            RegisteredClass87.clears();
            break;
         case 88:
            RegisteredClass88.clears();
            break;
         case 89:
            RegisteredClass89.clears();
            break;
         case 90:
            RegisteredClass90.clears();
            break;
         case 91:
            RegisteredClass91.clears();
            break;
         case 92:
            RegisteredClass92.clears();
            break;
         case 93:
            RegisteredClass93.clears();
            break;
         case 94:
            RegisteredClass94.clears();
            break;
         case 95:
            RegisteredClass95.clears();
            break;
         case 96:
            RegisteredClass96.clears();
            break;
         case 97:
            RegisteredClass97.clears();
            break;
         case 98:
            RegisteredClass98.clears();
            break;
         case 99:
            RegisteredClass99.clears();
            break;
         case 100:
            RegisteredClass100.clears();
            break;
         case 101:
            RegisteredClass101.clears();
            break;
         case 102:
            RegisteredClass102.clears();
            break;
         case 103:
            RegisteredClass103.clears();
            break;
         case 104:
            RegisteredClass104.clears();
            break;
         case 105:
            RegisteredClass105.clears();
            break;
         case 106:
            RegisteredClass106.clears();
            break;
         case 107:
            RegisteredClass107.clears();
            break;
         case 108:
            RegisteredClass108.clears();
            break;
         case 109:
            RegisteredClass109.clears();
            break;
         case 110:
            RegisteredClass110.clears();
            break;
         case 111:
            RegisteredClass111.clears();
            break;
         case 112:
            RegisteredClass112.clears();
            break;
         case 113:
            RegisteredClass113.clears();
            break;
         case 114:
            RegisteredClass114.clears();
            break;
         case 115:
            RegisteredClass115.clears();
            break;
         case 116:
            RegisteredClass116.clears();
            break;
         case 117:
            RegisteredClass117.clears();
            break;
         case 118:
            RegisteredClass118.clears();
            break;
         case 119:
            RegisteredClass119.clears();
            break;
         case 120:
            RegisteredClass120.clears();
            break;
         case 121:
            RegisteredClass121.clears();
            break;
         case 122:
            RegisteredClass122.clears();
            break;
         case 123:
            RegisteredClass123.clears();
            break;
         case 124:
            RegisteredClass124.clears();
            break;
         case 125:
            RegisteredClass125.clears();
            break;
         case 126:
            RegisteredClass126.clears();
            break;
         case 127:
            RegisteredClass127.clears();
            break;
         case 128:
            RegisteredClass128.clears();
            break;
         case 129:
            RegisteredClass129.clears();
            break;
         case 130:
            RegisteredClass130.clears();
            break;
         case 131:
            RegisteredClass131.clears();
            break;
         case 132:
            RegisteredClass132.clears();
            break;
         case 133:
            RegisteredClass133.clears();
            break;
         case 134:
            RegisteredClass134.clears();
            break;
         case 135:
            RegisteredClass135.clears();
            break;
         case 136:
            RegisteredClass136.clears();
            break;
         case 137:
            RegisteredClass137.clears();
            break;
         case 138:
            RegisteredClass138.clears();
            break;
         case 139:
            RegisteredClass139.clears();
            break;
         case 140:
            RegisteredClass140.clears();
            break;
         case 141:
            RegisteredClass141.clears();
            break;
         case 142:
            RegisteredClass142.clears();
            break;
         case 143:
            RegisteredClass143.clears();
            break;
         // Nulls both slotValues and ResultLayout.instance; readers of instance get null until id
         // 144 is set up again.
         case 144:
            ResultLayout.clears();
            break;
         case 145:
            RegisteredClass145.clears();
            break;
         case 146:
            RegisteredClass146.clears();
            break;
         case 147:
            RegisteredClass147.clears();
            break;
         // Drops PlanEntry.zeroTable; entries already built keep their indexes, and only new
         // fallback constructions fail.
         case 148:
            PlanEntry.clears();
            break;
         case 149:
            RegisteredClass149.clears();
            break;
         case 150:
            RegisteredClass150.clears();
            break;
         case 151:
            RegisteredClass151.clears();
            break;
         case 152:
            RegisteredClass152.clears();
            break;
         case 153:
            RegisteredClass153.clears();
            break;
         case 154:
            RegisteredClass154.clears();
            break;
         case 155:
            RegisteredClass155.clears();
            break;
         case 156:
            RegisteredClass156.clears();
            break;
         case 157:
            RegisteredClass157.clears();
            break;
         case 158:
            RegisteredClass158.clears();
            break;
         case 159:
            RegisteredClass159.clears();
            break;
         case 160:
            RegisteredClass160.clears();
            break;
         case 161:
            RegisteredClass161.clears();
            break;
         case 162:
            RegisteredClass162.clears();
            break;
         case 163:
            RegisteredClass163.clears();
            break;
         case 164:
            RegisteredClass164.clears();
            break;
         case 165:
            RegisteredClass165.clears();
            break;
         case 166:
            RegisteredClass166.clears();
            break;
         case 167:
            RegisteredClass167.clears();
            break;
         case 168:
            RegisteredClass168.clears();
            break;
         case 169:
            RegisteredClass169.clears();
            break;
         case 170:
            RegisteredClass170.clears();
            break;
         case 171:
            RegisteredClass171.clears();
            break;
         case 172:
            RegisteredClass172.clears();
            break;
         case 173:
            RegisteredClass173.clears();
            break;
         // Teardown for Subscription, the input type of PlanEntry.
         case 174:
            Subscription.clears();
            break;
         case 175:
            RegisteredClass175.clears();
            break;
         case 176:
            RegisteredClass176.clears();
            break;
         case 177:
            RegisteredClass177.clears();
            break;
         case 178:
            RegisteredClass178.clears();
            break;
         case 179:
            RegisteredClass179.clears();
            break;
         case 180:
            RegisteredClass180.clears();
            break;
         // Last case; an unmatched id leaves the switch without any call.
         case 181:
            RegisteredClass181.clears();
      }

   }
}
