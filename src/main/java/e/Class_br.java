/*
 * Sends one text message on a background thread and then reports the outcome through one of two
 * Class_bx callbacks. run() opens a MessageConnection from url, builds a message whose type string
 * comes from Class_fj.a, addresses it to the same url, sets messageText as its payload and sends
 * it. It then logs a line of decoded text, messageText and footerText, and calls onSuccess.a().
 * Any exception along that path, including from the log line or onSuccess itself, leads to
 * onFailure.a(). The connection is closed in all cases.
 */
package e;

import java.io.PrintStream;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

/**
 * Each instance holds one message and its callbacks; all fields are final, so running it again
 * sends the same message.
 */
public final class Class_br implements Runnable {
   private final String url;
   private final String messageText;
   private final String footerText;
   private final Class_bx onSuccess;
   private final Class_bx onFailure;
   private static int[] constants;

   /**
    * Stores the references as given; nothing here opens a connection.
    */
   Class_br(String url, String messageText, String footerText, Class_bx onSuccess, Class_bx onFailure) {

      this.url = url;
      this.messageText = messageText;
      this.footerText = footerText;
      this.onSuccess = onSuccess;
      this.onFailure = onFailure;
   }

   @Override
   public final void run() {

      MessageConnection connection = null;
      try {

         Object unused = null;

         // The same url string is used both to open the connection and later as the message
         // address.
         connection = (MessageConnection) Connector.open(this.url);
         // The cast needs newMessage to return a TextMessage; otherwise a ClassCastException goes
         // to the catch and onFailure runs.
         TextMessage message = (TextMessage) connection.newMessage(Class_fj.a(new byte[]
         {(byte) constants[1],
                 (byte) constants[3],
                 (byte) constants[1],
                 (byte) constants[6],
                 (byte) constants[1],
                 (byte) constants[9],
                 (byte) constants[1],
                 (byte) constants[3]}));
         message.setAddress(this.url);
         message.setPayloadText(this.messageText);
         // If send throws, the log line and onSuccess are skipped and onFailure is called.
         connection.send(message);
         PrintStream out = System.out;
         // Builds the log line as decoded prefix text followed by messageText.
         StringBuilder builder = (new StringBuilder(Class_fj.a(new byte[]{(byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[14], (byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[20], (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[20], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[15]}))).append(this.messageText);
         // Fills a byte array of length constants[21] entry by entry; Class_fj.a turns it into the
         // text placed between messageText and footerText.
         byte[] separator = new byte[constants[21]];
         separator[constants[1]] = (byte) constants[1];
         separator[constants[2]] = (byte) constants[30];
         separator[constants[4]] = (byte) constants[1];
         separator[constants[5]] = (byte) constants[15];
         separator[constants[7]] = (byte) constants[1];
         separator[constants[8]] = (byte) constants[3];
         separator[constants[10]] = (byte) constants[1];
         separator[constants[11]] = (byte) constants[31];
         separator[constants[0]] = (byte) constants[1];
         separator[constants[16]] = (byte) constants[27];
         separator[constants[18]] = (byte) constants[1];
         separator[constants[19]] = (byte) constants[15];
         out.println(builder.append(Class_fj.a(separator)).append(this.footerText));
         // Inside the try, so an exception from onSuccess.a() also triggers onFailure.a().
         this.onSuccess.a();
      } catch (Exception ex) {

         this.onFailure.a();
      } finally {
         // connection stays null if Connector.open failed, so close is only tried on an opened
         // connection. Close errors are swallowed and do not change which callback ran.
         if (connection != null) {
            try {
               connection.close();
            } catch (Exception closeEx) {
            }
         }
      }

   }

   private static void initConstants() {
      // Holds 32 entries; run() reads them for both byte arrays, so this must run before any
      // run().
      constants = new int[32];
      constants[0] = 1 << 3;
      constants[1] = (20 + 59 - 17 + 191 ^ 3 << (3 << 1)) & (0x7f ^ 2 ^ 1 << (3 << 1) ^ -1);
      constants[2] = 1;
      constants[3] = (0xbb ^ 0xa6) << (1 << 1);
      constants[4] = 1 << 1;
      constants[5] = 3;
      constants[6] = (0x82 ^ 0xb9) << (1 << 1) ^ 113 + 85 - 195 + 134;
      constants[7] = 1 << (1 << 1);
      constants[8] = 0x61 ^ 0x64;
      constants[9] = (1 << (0x93 ^ 0x94) ^ 18 + 41 - -28 + 56) << 3;
      constants[10] = 3 << 1;
      constants[11] = 0x15 ^ 0x12;
      constants[12] = ((0xb2 ^ 0xa3) << 3 ^ 11 + 87 - 20 + 63) << (1 << 1);
      constants[13] = (3 ^ 0xa) << 3 ^ (0xac ^ 0xb7);
      constants[14] = 54 + 82 - 31 + 94 ^ (0x72 ^ 0x37) << 1;
      constants[15] = 1 << (0xe6 ^ 0xc5 ^ (0xd4 ^ 0xc7) << 1);
      constants[16] = 6 ^ 0xf;
      constants[17] = (0x5d ^ 0x46 ^ 1 << 1) << (1 << 1);
      constants[18] = (0x48 ^ 0x47 ^ (0x2b ^ 0x2e) << 1) << 1;
      constants[19] = 0x39 ^ 0x32;
      constants[20] = 0x32 ^ 0x53;
      constants[21] = 3 << (1 << 1);
      constants[22] = 0xcc ^ 0xc1;
      constants[23] = (0x8c ^ 0x8b) << 1;
      constants[24] = 0x9a ^ 0x95;
      constants[25] = 1 << (1 << (1 << 1));
      constants[26] = (0xe5 ^ 0xb4) << 1 ^ 16 + 102 - 91 + 152;
      constants[27] = ((0xa0 ^ 0x9d) << 1 ^ (0x1f ^ 0x78)) << 1;
      constants[28] = ((0xbc ^ 0xbb) << 3 ^ (0x62 ^ 0x53)) << 1;
      constants[29] = 0x2c ^ 0xd ^ (0x28 ^ 0x31) << 1;
      constants[30] = (0 ^ 0xb) << (1 << 1);
      constants[31] = 0x99 ^ 0x84 ^ (7 ^ 0x3e) << 1;
   }

   static {
      // Registers the class with Static under 181, then fills the table.
      Static.regClass(181);
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
   }

   /**
    * Drops the table, so run() would throw on its first table read (caught, giving onFailure)
    * until cinitclone runs again.
    */
   public static void clears() {
      constants = null;
   }
}
