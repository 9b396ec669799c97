import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class Fonts
{
    // smallFont is drawn on the dark play screen, the others on light backgrounds.
    public static Fonts smallFont = new Fonts(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xffffff);
    public static Fonts textFont = new Fonts(Font.SIZE_MEDIUM, Font.STYLE_PLAIN, 0x000000);
    public static Fonts titleFont = new Fonts(Font.SIZE_LARGE, Font.STYLE_BOLD, 0x003366);
    public static Fonts largeFont = new Fonts(Font.SIZE_MEDIUM, Font.STYLE_BOLD, 0x000000);

    private Font font;
    private int color;

    private Fonts(int size, int style, int color)
    {
	font = Font.getFont(Font.FACE_SYSTEM, style, size);
	this.color = color;
    }

    /**
     * Anchor 0 puts x at the left of the text, 1 at its right and 2 at its centre; y is its top.
     */
    public void drawString(Graphics g, String text, int x, int y, int anchor)
    {
	if (anchor == 1) x -= font.stringWidth(text);
	if (anchor == 2) x -= font.stringWidth(text) / 2;
	g.setFont(font);
	g.setColor(color);
	g.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);
    }

    public int stringWidth(String text)
    {
	return font.stringWidth(text);
    }

    public int getHeight()
    {
	return font.getHeight();
    }
}
