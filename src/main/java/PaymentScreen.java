import javax.microedition.lcdui.Graphics;

/**
 * Asks the player to buy the level Game has loaded behind it, by sending GameCanvas.messages[0]
 * to GameCanvas.messages[1]. The level plays on only once the message is sent.
 */
public final class PaymentScreen extends BaseScreen
{
    private BackgroundRenderer background = new BackgroundRenderer();

    final public void update()
    {
	if (GameCanvas.keyTapped[keySoftLeft])
	    GameUtil.runAsync(GameCanvas.messages[0], GameCanvas.messages[1], new NullState(this), new PlayState(this));

	if (GameCanvas.keyTapped[keySoftRight])
	    GameCanvas.menuScreen.activate();

	clearKeys();
    }

    final public void tick()
    {
    }

    final public void paint(Graphics g)
    {
	background.paint(g);

	Fonts.titleFont.drawString(g, GameCanvas.messages[0], centerX, screenHeight/4, 2);
	Fonts.textFont.drawString(g, GameCanvas.messages[1], centerX, screenHeight/4 + 30, 2);

	Fonts.textFont.drawString(g, Texts.yesLabel, 5, screenHeight-5-Fonts.textFont.getHeight(), 0);
	Fonts.textFont.drawString(g, Texts.noLabel, screenWidth-5-Fonts.textFont.stringWidth(Texts.noLabel), screenHeight-5-Fonts.textFont.getHeight(), 0);
    }
}
