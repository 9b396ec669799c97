import javax.microedition.lcdui.Graphics;

public final class BackgroundRenderer
{
	private int tileCount;
	private int tileWidth;
	private int tileHeight;
	
	public BackgroundRenderer()
	{
		// Integer division drops a partial tile, so paint draws two extra tiles to cover the right
		// edge.
		tileCount = BaseScreen.screenWidth / Images.engineIcon.getWidth();
		tileWidth = Images.engineIcon.getWidth();
		tileHeight = Images.engineIcon.getHeight();
	}
	
	final public void paint(Graphics graphic)
	{
		graphic.setColor(0x97cbff);
		graphic.fillRect(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight);
		// Anchor 3 is HCENTER|VCENTER, so the mountain is centered on centerX.
		graphic.drawImage(Images.highMountain, BaseScreen.centerX, BaseScreen.screenHeight-tileHeight-30-15, 3);

		for (int i = 0; i <= tileCount + 1; i++) {
		    graphic.drawImage(Images.engineIcon, i * tileWidth, BaseScreen.screenHeight-tileHeight, Graphics.LEFT | Graphics.TOP);		
	    	// Hills step 128 pixels and the forest 64, regardless of the engine icon width.
	    	graphic.drawImage(Images.hillIcon, i << 7, BaseScreen.screenHeight - tileHeight-30, Graphics.LEFT | Graphics.TOP);
    		graphic.drawImage(Images.forest, i << 6, BaseScreen.screenHeight - tileHeight-24, Graphics.LEFT | Graphics.TOP);
		}
	}
}
