/*
 * Sends one text message on whichever thread runs it, then reports the outcome through one of two
 * callbacks.
 */
import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends key as a text message to receiver, then updates to when it was sent, else from.
 */
final class SmsSender implements Runnable
{
    private String receiver;
    private String key;
    private Updatable from;
    private Updatable to;

    SmsSender(String receiver, String key, Updatable from, Updatable to)
    {
	this.receiver = receiver;
	this.key = key;
	this.from = from;
	this.to = to;
    }

    public void run()
    {
	boolean sent = false;
	MessageConnection connection = null;
	try {
	    connection = (MessageConnection) Connector.open(receiver);
	    TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
	    message.setPayloadText(key);
	    connection.send(message);
	    sent = true;
	} catch (Exception e) {
	    e.printStackTrace();
	}

	// The connection is closed whether or not sending worked, and a failing close is ignored so it
	// cannot change the outcome.
	try {
	    if (connection != null)
		connection.close();
	} catch (Exception e) {
	}

	// Exactly one callback runs: to after a send that returned, from after any failure.
	if (sent)
	    to.update();
	else
	    from.update();
    }
}
