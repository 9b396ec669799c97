import javax.microedition.lcdui.Graphics;

/**
 * One screen of the game. GameCanvas runs update and tick, then paint, on the active screen.
 */
public abstract class BaseScreen
{
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;

    // Slots of GameCanvas.keyHeld and keyTapped.
    public static final int keyUp = 2;
    public static final int keyDown = 8;
    public static final int keyLeft = 4;
    public static final int keyRight = 6;
    public static final int keyFire = 5;
    public static final int keySoftLeft = 12;
    public static final int keySoftRight = 13;

    /**
     * Clears held keys too, so a key still down counts again only once pressed again.
     */
    public static void clearKeys()
    {
	for (int i = 0; i < GameCanvas.keyHeld.length; i++) {
	    GameCanvas.keyHeld[i] = false;
	    GameCanvas.keyTapped[i] = false;
	}
    }

    public void activate()
    {
	GameCanvas.gameScreen = this;
	clearKeys();
    }

    public abstract void update();

    public abstract void tick();

    public abstract void paint(Graphics g);
}
