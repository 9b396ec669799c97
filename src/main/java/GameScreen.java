/*
 * Runs the main menu and keeps the saved game as one record of ints. activate enters a lost game's
 * score, then picks the item list by whether a record exists; update moves the cursor and choose
 * maps it to an action. startGame sets Game's statics and hands over to GameCanvas.shopScreen with
 * the start banner up. saveGame, loadGame and the constructor share one record layout.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;

/**
 * The main menu. It also keeps the saved game, one record of ints: the level, the score that level
 * started with (Game.levelStartScore), bestLevel and the five high scores.
 */
public final class GameScreen extends BaseScreen
{
    private static final String RECORD = "rabbit";

    public static int exitReason;
    public static int bestLevel;
    public static boolean loaded;

    public boolean active;
    public boolean introActive;

    private BackgroundRenderer background = new BackgroundRenderer();
    private String[] items;
    private int cursor;

    public GameScreen()
    {
	// Only bestLevel and the scores are taken here; saved[0] and saved[1] are read again when
	// CONTINUE is chosen.
	int[] saved = loadGame();
	if (saved != null) {
	    bestLevel = saved[2];
	    for (int i = 0; i < ScoreScreen.scores.length; i++)
		ScoreScreen.scores[i] = saved[3 + i];
	}
    }

    public static void saveGame()
    {
	// bestLevel only ever rises here, so a save that puts the level back to 1 after the win keeps
	// the highest level reached.
	if (Game.level > bestLevel)
	    bestLevel = Game.level;

	int[] data = new int[3 + ScoreScreen.scores.length];
	data[0] = Game.level;
	data[1] = Game.levelStartScore;
	data[2] = bestLevel;
	for (int i = 0; i < ScoreScreen.scores.length; i++)
	    data[3 + i] = ScoreScreen.scores[i];
	GameUtil.saveRecord(GameUtil.intsToBytes(data), RECORD);
    }

    private static int[] loadGame()
    {
	byte[] bytes = GameUtil.loadRecord(RECORD);
	if (bytes == null)
	    return null;

	// Four bytes make each int; a trailing partial int is dropped, and a read error makes the
	// whole record count as absent.
	int[] data = new int[bytes.length / 4];
	DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
	try {
	    for (int i = 0; i < data.length; i++)
		data[i] = in.readInt();
	} catch (IOException e) {
	    return null;
	}
	return data;
    }

    public void activate()
    {
	// A lost game's score enters the high scores once, when its player comes back here.
	if (exitReason == 1) {
	    ScoreScreen.addScore(Game.score);
	    saveGame();
	}
	exitReason = 0;

	// Any saved record, even one written after a lost game, brings CONTINUE into the menu.
	items = (loadGame() == null) ? Texts.menuItems : Texts.replayMenuItems;
	cursor = 0;
	super.activate();
    }

    final public void update()
    {
	boolean fire = GameCanvas.keyTapped[keyFire];

	if (GameCanvas.keyTapped[keyUp] && cursor > 0)
	    cursor--;
	if (GameCanvas.keyTapped[keyDown] && cursor < items.length - 1)
	    cursor++;
	// Taps are cleared before choose runs, so none of this frame's keys carry into the next frame.
	clearKeys();

	if (fire)
	    choose();
    }

    private void choose()
    {
	// The plain list lacks CONTINUE, the replay list's second item; the rest keep their order.
	int item = cursor;
	// Example: in the five-item plain list cursor 1 becomes item 2, the score screen, and cursor 4
	// becomes 5, exit.
	if (items == Texts.menuItems && item > 0)
	    item++;

	switch (item) {
	    case 0:
		startGame(1, 0);
		break;
	    case 1:
		int[] saved = loadGame();
		startGame(saved[0], saved[1]);
		break;
	    case 2:
		GameCanvas.scoreScreen = new ScoreScreen();
		GameCanvas.scoreScreen.activate();
		break;
	    case 3:
		GameCanvas.helpScreen.activate();
		break;
	    case 4:
		try {
		    TMidlet.instance.platformRequest(TMidlet.instance.getAppProperty("MIDlet-Info-URL"));
		} catch (ConnectionNotFoundException e) {
		    e.printStackTrace();
		}
		break;
	    case 5:
		GameUtil.exitApp();
		break;
	}
    }

    private static void startGame(int level, int score)
    {
	GameCanvas.shopScreen = new Game();
	Game.level = level;
	Game.score = score;
	// levelStartScore is what a lost life restores the score to and what saveGame stores.
	Game.levelStartScore = score;
	Game.lives = 4;
	Game.cinematic = false;
	Game.world.loadLevel();
	Game.resetLevel();
	Game.waitingToStart = true;
	GameCanvas.shopScreen.activate();
    }

    final public void tick()
    {
    }

    final public void paint(Graphics g)
    {
	background.paint(g);
	g.drawImage(Texts.titleImage, centerX, 20, Graphics.HCENTER | Graphics.TOP);

	// Rows are 24 pixels apart, so starting 12 pixels per row above centerY centres the block of
	// rows on it.
	int top = centerY - items.length * 12;
	for (int i = 0; i < items.length; i++)
	    Fonts.textFont.drawString(g, items[i], centerX, top + i * 24, 2);

	g.drawImage(Images.selectIcon, centerX - Fonts.textFont.stringWidth(items[cursor]) / 2 - 5,
		    top + cursor * 24 + Fonts.textFont.getHeight() / 2, Graphics.RIGHT | Graphics.VCENTER);
    }
}
