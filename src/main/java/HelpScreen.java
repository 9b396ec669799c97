/*
 * Shows a two-page help text: update reads GameCanvas.keyHeld to switch pages or return to the
 * menu, and paint draws a tiled sky border, the title, the current page of Texts.helpPages and
 * navigation labels. page is the state shared between the two and must stay 0 or 1, since it
 * indexes helpPages. Field initialisers call Images.sky, so that image must be loaded before an
 * instance is created.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class HelpScreen extends BaseScreen {

    /**
     * Whole sky tiles across the screen: with a 240-pixel screen and 50-pixel tiles it is 4, and
     * paint draws indices 0 to 5 so the partial last column is covered.
     */
    private int columns = BaseScreen.screenWidth / Images.sky.getWidth();
    private int tileWidth = Images.sky.getWidth();
    private int tileHeight = Images.sky.getHeight();
    private int page = 0;
    private int lineSpacing = 20;

    public final void update() {
        if (GameCanvas.keyHeld[BaseScreen.keySoftRight]) {
            // Reset so the help opens on the first page next time.
            page = 0;
            GameCanvas.menuScreen.active = true;
            GameCanvas.menuScreen.activate();
        }
        if (GameCanvas.keyHeld[BaseScreen.keyFire] && page == 0) {
            page++;
            // Clearing here stops the page 1 test below from seeing the same press and turning
            // straight back to page 0.
            BaseScreen.clearKeys();
        }
        if (GameCanvas.keyHeld[BaseScreen.keyFire] && page == 1) {
            page--;
        }
        BaseScreen.clearKeys();
    }

    public final void tick() {
    }

    public final void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight);
        for (int i = 0; i <= columns + 1; i++) {
            g.drawImage(Images.sky, i * tileWidth, 0, 0);
            // The bottom border is a flipped copy of the top border.
            g.drawRegion(Images.sky, 0, 0, tileWidth, tileHeight, Sprite.TRANS_MIRROR_ROT180, i * tileWidth, BaseScreen.screenHeight - tileHeight, 0);
        }
        Fonts.titleFont.drawString(g, Texts.helpTitle, BaseScreen.centerX, BaseScreen.screenHeight / 5 - 20, 2);
        for (int i = 0; i < Texts.helpPages[page].length; i++) {
            Fonts.textFont.drawString(g, Texts.helpPages[page][i], BaseScreen.centerX, i * lineSpacing + BaseScreen.centerY - 55, 2);
        }
        if (page == 0) {
            Fonts.smallFont.drawString(g, Texts.nextLabel, BaseScreen.centerX, BaseScreen.screenHeight - 2 - Fonts.smallFont.getHeight(), 2);
        }
        if (page == 1) {
            Fonts.smallFont.drawString(g, Texts.prevLabel, BaseScreen.centerX, BaseScreen.screenHeight - 2 - Fonts.smallFont.getHeight(), 2);
        }
        Fonts.smallFont.drawString(g, Texts.backLabel, BaseScreen.screenWidth - Fonts.smallFont.stringWidth(Texts.backLabel) - 5, BaseScreen.screenHeight - 2 - Fonts.smallFont.getHeight(), 0);
    }
}
