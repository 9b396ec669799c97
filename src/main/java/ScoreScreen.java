/*
 * Shows a five-row score table whose labels and values slide in from opposite sides each tick
 * until they stop near the centre. The right soft key returns to the menu screen. The static
 * helpers keep the shared score array sorted from highest to lowest.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class ScoreScreen extends BaseScreen
{
    private int tileCount;
    private int tileWidth;
    private int tileHeight;
    /**
     * Kept highest first by addScore.
     */
    public static int[] scores = new int[5];
    int labelX=0;
    /**
     * Starts at the right edge. With centerX 120, tick stops labelX at 70 after 7 ticks and valueX
     * at 160 (from 240) after 8 ticks.
     */
    int valueX=screenWidth;

    public ScoreScreen()
    {
		tileCount = screenWidth / Images.sky.getWidth();
		tileWidth = Images.sky.getWidth();
		tileHeight = Images.sky.getHeight();
    }

    final public void update()
    {
		if (GameCanvas.keyHeld[keySoftRight])
		{
		    GameCanvas.menuScreen.introActive = true;
		    GameCanvas.menuScreen.activate();
		}
    }
					
    final public void tick()
    {
    	labelX+=10;
    	valueX-=10;
    	if(labelX>=centerX-50)
    	    labelX=centerX-50;
    	if(valueX<=centerX+40)
    	    valueX=centerX+40;
		
    }

    final public void paint(Graphics g)
    {
		g.setColor(0xffffff);
		g.fillRect(0, 0, screenWidth, screenHeight);

		for (int i = 0; i <= tileCount + 1; i++) {
		    g.drawImage(Images.sky, i * tileWidth, 0, Graphics.LEFT | Graphics.TOP);
		    // TRANS_MIRROR_ROT180 is a vertical flip, so the bottom row is the sky turned upside
		    // down.
		    g.drawRegion(Images.sky, 0, 0, tileWidth, tileHeight, Sprite.TRANS_MIRROR_ROT180, i * tileWidth, screenHeight - tileHeight, Graphics.LEFT | Graphics.TOP);
		}
		
		Fonts.titleFont.drawString(g, Texts.pointTitle, centerX, screenHeight/5-20, 2);

		if(scores.length>0) {
		    for (int i = 0; i < scores.length; i++) {
		    	Fonts.textFont.drawString(g, Texts.playerPrefix + (i+1),
					    labelX, centerY-40+i*20, 0); 
		    	Fonts.textFont.drawString(g, "" + scores[i],
					    valueX, centerY-40+i*20, 1);
		    }
		}
		else {
		    for (int i = 0; i < 5; i++) {
		    	Fonts.textFont.drawString(g, Texts.playerPrefix + (i+1),
					    labelX, centerY-40+i*20, 0);
		    
		    	Fonts.textFont.drawString(g, "0",
					    valueX, centerY-40+i*20, 1);
		    }
		}

		Fonts.textFont.drawString(g, Texts.backLabel,
			screenWidth-Fonts.textFont.stringWidth(Texts.backLabel)-5,
			screenHeight - (2+Fonts.textFont.getHeight()), 0);
		
    }
					
    /**
     * Swap-based sort, descending, done in place on the shared array.
     */
    private static void sortScores()
    {
		int temp;
				
		for (int i = 0; i < scores.length - 1; i++) {
		    for (int j = i + 1; j < scores.length; j++) {
				if (scores[i] < scores[j]) {
				    temp = scores[i];
				    scores[i] = scores[j];
				    scores[j] = temp;
				}
		    }
		}
    }

    /**
     * After sorting, the first test is against the lowest score, at index 4. If newScore ties or
     * beats it, newScore replaces that entry and the loop stops. Otherwise newScore is below every
     * entry and nothing changes. Example: {50,40,30,20,10} plus 25 becomes {50,40,30,25,20}.
     */
    public static void addScore(int newScore)
    {
		sortScores();
	
		for (int i = scores.length - 1; i > 0; i--) {
		    if (newScore >= scores[i]) {
				scores[i] = newScore;
				break;
		    }
		}
		sortScores();
    }
}
