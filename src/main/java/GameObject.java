import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * What Game keeps in Game.sprites. type 1 to 5 are the rocks of a broken tile (kick is their push
 * upwards), 6 a coin, 7 the carrot (x and y are its tile's corner), 10 a puff of smoke and 12 a
 * cloud drifting left drift pixels a tick. An object that is gone leaves Game.sprites.
 */
public final class GameObject
{
    private static Image[] rocks = {Images.bigRock1, Images.bigRock2, Images.mediumRock, Images.smallRock1, Images.smallRock2};

    int type;
    private int x;
    private int y;
    private int speedX;
    private int speedY;
    private int timer;

    public GameObject(int type, int x, int y, int drift, int kick)
    {
	this.type = type;
	this.x = x;
	this.y = y;
	speedX = -drift;
	if (type <= 5) {
	    speedX = GameUtil.randomInt(-2, 3);
	    speedY = -kick;
	}
    }

    /**
     * Whether the rabbit's foot box, as Game tests it against the tiles, touches the box given.
     */
    private static boolean touched(int left, int top, int width, int height)
    {
	return PlayerAnimation.enabled && GameUtil.cornerTouches(PlayerAnimation.offsetX, PlayerAnimation.offsetY + 10,
		PlayerAnimation.frameWidth, PlayerAnimation.frameHeight / 2 - 10, left, top, width, height);
    }

    public final void update()
    {
	timer++;
	switch (type) {
	    case 6:
		if (touched(x - Images.gold.getWidth() / 2, y - Images.gold.getHeight() / 2, Images.gold.getWidth(), Images.gold.getHeight())) {
		    Game.sprites.removeElement(this);
		    Game.coinsTaken++;
		    Game.score++;
		}
		break;
	    case 7:
		if (Game.coinsTaken >= LevelLoader.coinCount && touched(x, y, Actor.tileWidth, Actor.tileHeight)) {
		    Game.sprites.removeElement(this);
		    Game.cinematic = true;
		}
		break;
	    case 10:
		if (timer > 4)
		    Game.sprites.removeElement(this);
		break;
	    case 12:
		x += speedX;
		if (x + Images.cloud.getWidth() < 0)
		    x = BaseScreen.screenWidth;
		break;
	    default:
		x += speedX;
		y += speedY;
		speedY++;
		if (y + Game.cameraY > BaseScreen.screenHeight)
		    Game.sprites.removeElement(this);
	}
    }

    public final void paint(Graphics g)
    {
	switch (type) {
	    case 6:
		g.drawImage(Images.gold, x, y, Graphics.HCENTER | Graphics.VCENTER);
		break;
	    case 7:
		if (Game.coinsTaken >= LevelLoader.coinCount)
		    g.drawImage(Images.carrot, x + Actor.tileWidth / 2, y + Actor.tileHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		break;
	    case 10:
		g.drawImage(Images.smoke, x, y + PlayerAnimation.frameHeight, Graphics.HCENTER | Graphics.BOTTOM);
		break;
	    case 12:
		// Clouds keep their place on the screen while the camera moves.
		g.drawImage(Images.cloud, x - Game.cameraX, y - Game.cameraY, 0);
		break;
	    default:
		g.drawImage(rocks[type - 1], x, y, 0);
	}
    }
}
