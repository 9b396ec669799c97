/*
 * MIDlet entry point. The constructor creates the canvas once (kept in a static), shows it and
 * starts its loop thread. pauseApp and startApp freeze and resume game logic and music through
 * shared flags. destroyApp, or any command, exits.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class TMidlet extends MIDlet implements CommandListener
{
	private static GameCanvas gameCanvas;

	public static TMidlet instance;

    /**
     * Default constructor
     */
    public TMidlet()
    {
		if (gameCanvas == null)
	    	gameCanvas = new GameCanvas();
    	GameCanvas.running = true;
		Display.getDisplay(this).setCurrent(gameCanvas);
		gameCanvas.startThread();
		instance = this;
    }

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException
    {
		// Clearing the flag ends the canvas run loop after its current frame.
		GameCanvas.running = false;
		notifyDestroyed();
    }

    protected void pauseApp()
    {
    	GameCanvas.paused = true;
		SoundPlayer.pause();
    }

    protected void startApp()
    {
    	GameCanvas.paused = false;
		SoundPlayer.resume();
    }

    public void commandAction(Command c, Displayable s)
    {
		notifyDestroyed();
    }
}
