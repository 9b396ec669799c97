/*
 * Stand-in for the phone's WMA API (JSR 120), which no registry serves: only the members the
 * MIDlet calls. It is not part of the MIDlet suite; the phone, here the emulator, provides it.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message
{
    void setPayloadText(String data);
}
