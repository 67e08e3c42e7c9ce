package game;

import java.io.PrintStream;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

public final class SmsSender implements Runnable {
   private final String address;
   private final String payload;
   private final String suffix;
   private final Callback successCallback;
   private final Callback failureCallback;
   private static int[] constants;

   static {
      Static.regClass(181);
      cinitclone();
   }

   SmsSender(String address, String payload, String suffix, Callback successCallback, Callback failureCallback) {
      this.address = address;
      this.payload = payload;
      this.suffix = suffix;
      this.successCallback = successCallback;
      this.failureCallback = failureCallback;
   }

   @Override
   public final void run() {
      MessageConnection conn = null;
      try {
         conn = (MessageConnection)Connector.open(this.address);
         byte[] addrKey = new byte[constants[0]];
         addrKey[constants[1]] = (byte)constants[1];
         addrKey[constants[2]] = (byte)constants[3];
         addrKey[constants[4]] = (byte)constants[1];
         addrKey[constants[5]] = (byte)constants[6];
         addrKey[constants[7]] = (byte)constants[1];
         addrKey[constants[8]] = (byte)constants[9];
         addrKey[constants[10]] = (byte)constants[1];
         addrKey[constants[11]] = (byte)constants[3];
         TextMessage txtMessage = (TextMessage)conn.newMessage(TextUtil.pairsToString(addrKey));
         txtMessage.setAddress(this.address);
         txtMessage.setPayloadText(this.payload);
         conn.send(txtMessage);
         PrintStream out = System.out;
         byte[] msgPrefix = new byte[constants[12]];
         msgPrefix[constants[1]] = (byte)constants[1];
         msgPrefix[constants[2]] = (byte)constants[13];
         msgPrefix[constants[4]] = (byte)constants[1];
         msgPrefix[constants[5]] = (byte)constants[14];
         msgPrefix[constants[7]] = (byte)constants[1];
         msgPrefix[constants[8]] = (byte)constants[13];
         msgPrefix[constants[10]] = (byte)constants[1];
         msgPrefix[constants[11]] = (byte)constants[15];
         msgPrefix[constants[0]] = (byte)constants[1];
         msgPrefix[constants[16]] = (byte)constants[17];
         msgPrefix[constants[18]] = (byte)constants[1];
         msgPrefix[constants[19]] = (byte)constants[20];
         msgPrefix[constants[21]] = (byte)constants[1];
         msgPrefix[constants[22]] = (byte)constants[3];
         msgPrefix[constants[23]] = (byte)constants[1];
         msgPrefix[constants[24]] = (byte)constants[20];
         msgPrefix[constants[25]] = (byte)constants[1];
         msgPrefix[constants[26]] = (byte)constants[27];
         msgPrefix[constants[28]] = (byte)constants[1];
         msgPrefix[constants[29]] = (byte)constants[15];
         StringBuilder firstPart = new StringBuilder(TextUtil.pairsToString(msgPrefix)).append(this.payload);
         byte[] suffixBytes = new byte[constants[21]];
         suffixBytes[constants[1]] = (byte)constants[1];
         suffixBytes[constants[2]] = (byte)constants[30];
         suffixBytes[constants[4]] = (byte)constants[1];
         suffixBytes[constants[5]] = (byte)constants[15];
         suffixBytes[constants[7]] = (byte)constants[1];
         suffixBytes[constants[8]] = (byte)constants[3];
         suffixBytes[constants[10]] = (byte)constants[1];
         suffixBytes[constants[11]] = (byte)constants[31];
         suffixBytes[constants[0]] = (byte)constants[1];
         suffixBytes[constants[16]] = (byte)constants[27];
         suffixBytes[constants[18]] = (byte)constants[1];
         suffixBytes[constants[19]] = (byte)constants[15];
         StringBuilder message = firstPart.append(TextUtil.pairsToString(suffixBytes)).append(this.suffix);
         out.println(String.valueOf(message));
         this.successCallback.activate();
      } catch (Exception ex) {
         this.failureCallback.activate();
         "".length();
         if ((" ".length() << (" ".length() << " ".length())) <= 0) {
            return;
         }
      } finally {
         if (conn != null) {
            try {
               conn.close();
            } catch (Exception ignored) {
            }
         }
      }
   }

   public static void cinitclone() {
      createConstants();
   }

   private static void createConstants() {
      constants = new int[32];
      constants[0] = " ".length() << "   ".length();
      constants[1] = (20 + 59 - 17 + 191 ^ "   ".length() << ("   ".length() << " ".length())) & (0x7f ^ 2 ^ " ".length() << ("   ".length() << " ".length()) ^ -" ".length());
      constants[2] = " ".length();
      constants[3] = (0xbb ^ 0xa6) << (" ".length() << " ".length());
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (0x82 ^ 0xb9) << (" ".length() << " ".length()) ^ 113 + 85 - 195 + 134;
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x61 ^ 0x64;
      constants[9] = (" ".length() << (0x93 ^ 0x94) ^ 18 + 41 - -28 + 56) << "   ".length();
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x15 ^ 0x12;
      constants[12] = ((0xb2 ^ 0xa3) << "   ".length() ^ 11 + 87 - 20 + 63) << (" ".length() << " ".length());
      constants[13] = (3 ^ 0xa) << "   ".length() ^ (0xac ^ 0xb7);
      constants[14] = 54 + 82 - 31 + 94 ^ (0x72 ^ 0x37) << " ".length();
      constants[15] = " ".length() << (0xe6 ^ 0xc5 ^ (0xd4 ^ 0xc7) << " ".length());
      constants[16] = 6 ^ 0xf;
      constants[17] = (0x5d ^ 0x46 ^ " ".length() << " ".length()) << (" ".length() << " ".length());
      constants[18] = (0x48 ^ 0x47 ^ (0x2b ^ 0x2e) << " ".length()) << " ".length();
      constants[19] = 0x39 ^ 0x32;
      constants[20] = 0x32 ^ 0x53;
      constants[21] = "   ".length() << (" ".length() << " ".length());
      constants[22] = 0xcc ^ 0xc1;
      constants[23] = (0x8c ^ 0x8b) << " ".length();
      constants[24] = 0x9a ^ 0x95;
      constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[26] = (0xe5 ^ 0xb4) << " ".length() ^ 16 + 102 - 91 + 152;
      constants[27] = ((0xa0 ^ 0x9d) << " ".length() ^ (0x1f ^ 0x78)) << " ".length();
      constants[28] = ((0xbc ^ 0xbb) << "   ".length() ^ (0x62 ^ 0x53)) << " ".length();
      constants[29] = 0x2c ^ 0xd ^ (0x28 ^ 0x31) << " ".length();
      constants[30] = (0 ^ 0xb) << (" ".length() << " ".length());
      constants[31] = 0x99 ^ 0x84 ^ (7 ^ 0x3e) << " ".length();
   }

   public static void clears() {
      constants = null;
   }
}
