/*
 * Paints a scenery backdrop: a light-blue fill, a mountain image centred horizontally, then rows
 * of grass, hill and forest images tiled from the left along the bottom. The constructor caches
 * the grass image's size and how many grass tiles fit across the screen.
 */
import javax.microedition.lcdui.Graphics;

public final class BackgroundRenderer
{
	private int tileCount;
	private int tileWidth;
	private int tileHeight;
	
	public BackgroundRenderer()
	{
		// Integer division, so a partial tile is dropped. The paint loop's extra iterations cover
		// it, and if the grass is wider than the screen this is 0 and the loop still draws two
		// tiles.
		tileCount = BaseScreen.screenWidth / Images.grass.getWidth();
		tileWidth = Images.grass.getWidth();
		tileHeight = Images.grass.getHeight();
	}
	
	final public void paint(Graphics graphic)
	{
		graphic.setColor(0x97cbff);
		graphic.fillRect(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight);
		// Centres the mountain 45 pixels above the top of the grass strip.
		graphic.drawImage(Images.highMountain, BaseScreen.centerX, BaseScreen.screenHeight-tileHeight-30-15, Graphics.HCENTER | Graphics.VCENTER);

		// Runs tileCount+2 times so the row overshoots the right edge. For example, a 240-pixel
		// screen with 50-pixel grass gives tileCount 4, so six tiles are drawn at x = 0..250.
		for (int i = 0; i <= tileCount + 1; i++) {
		    graphic.drawImage(Images.grass, i * tileWidth, BaseScreen.screenHeight-tileHeight, Graphics.LEFT | Graphics.TOP);		
	    	// Hills step 128 pixels and the forest 64, regardless of the grass width.
	    	graphic.drawImage(Images.hillIcon, i << 7, BaseScreen.screenHeight - tileHeight-30, Graphics.LEFT | Graphics.TOP);
    		graphic.drawImage(Images.forest, i << 6, BaseScreen.screenHeight - tileHeight-24, Graphics.LEFT | Graphics.TOP);
		}
	}
}
