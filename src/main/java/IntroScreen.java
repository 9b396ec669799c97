/*
 * Shows the win picture and message until the right soft key is pressed, which enters the score
 * into the high scores, saves the game at level 1 with score 0 and returns to the menu.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The win screen, after level 12.
 */
public final class IntroScreen extends BaseScreen
{
    final public void update()
    {
	if (GameCanvas.keyTapped[keySoftRight]) {
	    ScoreScreen.addScore(Game.score);
	    // There is no level 13: the saved game starts over at level 1.
	    Game.level = 1;
	    Game.levelStartScore = 0;
	    GameScreen.saveGame();
	    GameCanvas.menuScreen.activate();
	}
    }

    final public void tick()
    {
    }

    final public void paint(Graphics g)
    {
	g.setColor(0xffffff);
	g.fillRect(0, 0, screenWidth, screenHeight);
	// The picture ends at centerY and the message starts 10 pixels below it.
	g.drawImage(Images.win, centerX, centerY, Graphics.HCENTER | Graphics.BOTTOM);
	Fonts.titleFont.drawString(g, Texts.winMessage, centerX, centerY + 10, 2);
	Fonts.textFont.drawString(g, Texts.backLabel, screenWidth-5-Fonts.textFont.stringWidth(Texts.backLabel), screenHeight-5-Fonts.textFont.getHeight(), 0);
    }
}
