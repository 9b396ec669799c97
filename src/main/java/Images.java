/*
 * Holds the game's images as static fields, loaded from resources when the class is first used.
 * Field initializers and the static block run in source order. The static block comes last, so its
 * six assigned fields stay null until every initializer above it has run.
 */
import javax.microedition.lcdui.Image;

public final class Images
{
	public static Image gIcon = GameUtil.loadImage("/g.png");

    public static Image mission = GameUtil.loadImage("/nhiemvu.png");
    public static Image green = GameUtil.loadImage("/green1.png");
    public static Image underground = GameUtil.loadImage("/underground.png");
    public static Image selectIcon = GameUtil.loadImage("/select.png");
    /**
     * The grass width sets the tile step and tile count in BackgroundRenderer.
     */
    public static Image grass = GameUtil.loadImage("/dongco.png");
    public static Image arrowUp = GameUtil.loadImage("/arrow_up.png");    
    public static Image textFrame = GameUtil.loadImage("/khungchu.png");
    public static Image hillIcon = GameUtil.loadImage("/daynui.png");    
    /**
     * Drawn as the level marks on StatusScreen, which cuts a 16x23 region from it.
     */
    public static Image carrot = GameUtil.loadImage("/cucai.png");
    public static Image smoke = GameUtil.loadImage("/smoke.png");
    public static Image win = GameUtil.loadImage("/win.png");
    public static Image crack = GameUtil.loadImage("/crack1.png");

    public static Image logo = GameUtil.loadImage("/logo.png");
    public static Image rabbit = GameUtil.loadImage("/contho2.png");

    public static Image door = GameUtil.loadImage("/door1.png");
    public static Image t2Icon = GameUtil.loadImage("/t2.png");
    
    /**
     * ScoreScreen tiles this across the top and a flipped copy across the bottom.
     */
    public static Image sky = GameUtil.loadImage("/sky.png");
    public static Image lightStar;
    public static Image tile = GameUtil.loadImage("/tile.png");
    public static Image cloud;
	public static Image forest;
	public static Image heart;
	public static Image tileUpDown = GameUtil.loadImage("/tilesupxuong.png"); 
	public static Image highMountain;
	public static Image homeIcon;
	public static Image gold = GameUtil.loadImage("/gold.png");
	public static Image bigRock1 = GameUtil.loadImage("/bigrock1.png");
	public static Image bigRock2 = GameUtil.loadImage("/bigrock2.png");
	public static Image mediumRock = GameUtil.loadImage("/mediumrock.png");
	public static Image smallRock1 = GameUtil.loadImage("/smallrock1.png");
	public static Image smallRock2 = GameUtil.loadImage("/smallrock2.png");
	
    static {
	cloud = GameUtil.loadImage("/cloud1.png");
	GameUtil.loadImage("/cong.png");
	GameUtil.loadImage("/thovuive.png");
	GameUtil.loadImage("/clound.png");
	highMountain = GameUtil.loadImage("/nuiCao.png");
	heart = GameUtil.loadImage("/heart.png");
	homeIcon = GameUtil.loadImage("/thome.png");
	
	forest = GameUtil.loadImage("/rungThong.png");
	lightStar = GameUtil.loadImage("/lightStar.png");
    }
}
