import javax.microedition.lcdui.Graphics;

/**
 * The rabbit, drawn centred on offsetX with its top at offsetY. Images.rabbit holds one row of
 * two frames for each phase: 0 up, 1 down, 2 left, 3 right and 4 standing at a level's start.
 */
public final class PlayerAnimation
{
    public static int offsetX;
    public static int offsetY;
    public static int frameWidth = 20;
    public static int frameHeight = 26;
    public static boolean enabled = true;
    /**
     * True while the rabbit sinks after a fall; sinkFrames counts the frames it has sunk.
     */
    public static boolean sinking;
    public static boolean secondFrame;
    public static int sinkFrames;
    private static int phase;

    public static void setPhase(int aPhase)
    {
	phase = aPhase;
    }

    public final void update()
    {
	if (Game.moved) {
	    secondFrame = !secondFrame;
	    Game.moved = false;
	}

	if (!sinking)
	    return;

	offsetY++;
	sinkFrames++;
	if (sinkFrames < 20)
	    return;

	// About a second later the life is lost. With lives left the level starts again with the
	// score it started with; at 0 lives the start banner stays, with Game's GAME OVER overlay.
	sinking = false;
	Game.lives--;
	if (Game.lives > 0) {
	    Game.world.loadLevel();
	    Game.resetLevel();
	    Game.score = Game.levelStartScore;
	}
	Game.waitingToStart = true;
    }

    public final void paint(Graphics g)
    {
	g.drawRegion(Images.rabbit, secondFrame ? frameWidth : 0, phase * frameHeight, frameWidth, frameHeight, 0,
		     offsetX, offsetY, Graphics.HCENTER | Graphics.TOP);
    }
}
