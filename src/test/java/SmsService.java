import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorAdapter;

/**
 * An SMS service for the tests alone: while installed, the emulator opens sms:// addresses with
 * it, and it takes every message and says it was sent.
 */
public final class SmsService extends ConnectorAdapter implements MessageConnection, TextMessage
{
    public String address;
    public String text;
    public boolean sent;

    public static SmsService install()
    {
	SmsService service = new SmsService();
	ImplFactory.registerGCF("sms", service);
	return service;
    }

    public void uninstall()
    {
	ImplFactory.unregistedGCF("sms", this);
    }

    public Connection open(String name, int mode, boolean timeouts)
    {
	address = name;
	return this;
    }

    public Message newMessage(String type)
    {
	return this;
    }

    public void setPayloadText(String data)
    {
	text = data;
    }

    public void send(Message message)
    {
	sent = true;
    }

    public void close()
    {
    }
}
