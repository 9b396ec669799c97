/*
 * Stand-in for the phone's WMA API (JSR 120), which no registry serves: only the members the
 * MIDlet calls. It is not part of the MIDlet suite; the phone, here the emulator, provides it.
 * The connection itself comes from Connector.open("sms://..."), which the emulator cannot serve.
 */
package javax.wireless.messaging;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection
{
    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message msg) throws IOException, InterruptedIOException;
}
