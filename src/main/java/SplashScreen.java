import javax.microedition.lcdui.Graphics;

/**
 * Shows the logo for about two seconds, 40 frames of 50 ms, or until a key is pressed.
 */
public final class SplashScreen extends BaseScreen
{
    private int frames = 0;

    final public void update()
    {
	for (int i = 0; i < GameCanvas.keyTapped.length; i++) {
	    if (GameCanvas.keyTapped[i]) {
		GameCanvas.statusScreen.activate();
		return;
	    }
	}
    }

    final public void tick()
    {
	frames++;
	if (frames >= 40)
	    GameCanvas.statusScreen.activate();
    }

    final public void paint(Graphics g)
    {
	g.setColor(0xffffff);
	g.fillRect(0, 0, screenWidth, screenHeight);
	g.drawImage(Images.logo, centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
    }
}
