package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

/**
 * Stand-in for the SMS billing service (not part of the program). MicroEmulator's Connector.open
 * looks up "org.microemu.cldc.sms.Connection" for an "sms://" address; the served
 * microemu-jsr-120 holds the javax.wireless.messaging API but its own connection does nothing, so
 * this one takes its place. Sending an SMS is paid for, and this stand-in answers unpaid: send()
 * fails with an IOException. Only a test's own call to {@link #setPaid(boolean)} may change that.
 */
public class Connection implements ClosedConnection, MessageConnection {
    private static boolean paid = false;

    /** For tests only: whether the billing service accepts the next sends. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public javax.microedition.io.Connection open(String name) throws IOException {
        return new Connection();
    }

    public Message newMessage(String type) {
        return newMessage(type, null);
    }

    public Message newMessage(String type, String address) {
        Text message = new Text();
        message.address = address;
        return message;
    }

    public void send(Message message) throws IOException {
        if (!paid) {
            throw new IOException("SMS not paid");
        }
    }

    public int numberOfSegments(Message message) {
        return 1;
    }

    public Message receive() throws IOException {
        throw new IOException("receiving is not supported");
    }

    public void setMessageListener(MessageListener listener) {
    }

    public void close() {
    }

    private static final class Text implements TextMessage {
        String address;
        String text;

        public String getAddress() { return address; }
        public void setAddress(String value) { address = value; }
        public Date getTimestamp() { return null; }
        public String getPayloadText() { return text; }
        public void setPayloadText(String value) { text = value; }
    }
}
