import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

/**
 * The player's hands on the phone. Once the test takes over, it runs the game loop's frames itself.
 */
final class Phone
{
    static final int UP = '2';
    static final int DOWN = '8';
    static final int LEFT = '4';
    static final int RIGHT = '6';
    static final int FIRE = '5';
    static final int SOFT_LEFT = -6;
    static final int SOFT_RIGHT = -7;

    private static Image screen;

    static GameCanvas canvas()
    {
	return (GameCanvas) Display.getDisplay(TMidlet.instance).getCurrent();
    }

    /**
     * Stops the MIDlet's own loop, waiting out the frame it may be in.
     */
    static void takeOver() throws InterruptedException
    {
	GameCanvas.running = false;
	Thread.sleep(200);
	screen = Image.createImage(BaseScreen.screenWidth, BaseScreen.screenHeight);
    }

    /**
     * Runs n frames as GameCanvas.run does, painting each.
     */
    static void frames(int n)
    {
	for (int i = 0; i < n; i++) {
	    if (!GameCanvas.paused) {
		GameCanvas.gameScreen.update();
		GameCanvas.gameScreen.tick();
	    }
	    GameCanvas.gameScreen.paint(screen.getGraphics());
	}
    }

    /**
     * Holds the key down for n frames.
     */
    static void hold(int key, int n)
    {
	GameCanvas canvas = canvas();
	canvas.keyPressed(key);
	frames(n);
	canvas.keyReleased(key);
    }

    static void press(int key)
    {
	hold(key, 1);
    }

    /**
     * Walks the rabbit the given number of tiles: 8 steps of 3 pixels a tile.
     */
    static void walk(int key, int tiles)
    {
	hold(key, 8 * tiles);
    }

    /**
     * Ends the level being played as taking its carrot does: the bars close, the next level loads
     * and they open again.
     */
    static void finishLevel()
    {
	Game.cinematic = true;
	frames(35);
    }

    /**
     * Takes over and goes from the splash through the sound question to the menu.
     */
    static void toMenu() throws InterruptedException
    {
	takeOver();
	press(FIRE);
	press(SOFT_LEFT);
    }

    /**
     * Starts a new game from the menu and dismisses its start banner.
     */
    static void newGame() throws InterruptedException
    {
	toMenu();
	choose(0);
	press(FIRE);
    }

    /**
     * Waits up to five seconds for the MIDlet's own loop, or another thread, to show the screen.
     */
    static void waitFor(BaseScreen screen) throws InterruptedException
    {
	for (int i = 0; i < 100 && GameCanvas.gameScreen != screen; i++)
	    Thread.sleep(50);
    }

    /**
     * Chooses the menu item at the given position.
     */
    static void choose(int item)
    {
	for (int i = 0; i < item; i++)
	    press(DOWN);
	press(FIRE);
    }
}
