/*
 * Plays levels in the emulator through Phone and checks the rules of play: coins and the carrot,
 * falls and lives, cracked tiles, moving platforms, every map's layout, the camera view and the
 * win. The helpers jump to a level and find sprites or tiles by type.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InEmulator.class)
public class PlayTest
{
    /**
     * Loads a level as Game does.
     */
    static void load(int level)
    {
	Game.level = level;
	Game.world.loadLevel();
	Game.resetLevel();
    }

    static int count(int type)
    {
	int n = 0;
	for (int i = 0; i < Game.sprites.size(); i++)
	    if (((GameObject) Game.sprites.elementAt(i)).type == type)
		n++;
	return n;
    }

    static Actor tile(int type)
    {
	for (int i = 0; i < TileMap.tiles.size(); i++)
	    if (((Actor) TileMap.tiles.elementAt(i)).type == type)
		return (Actor) TileMap.tiles.elementAt(i);
	// Null when no tile has the type; otherwise the first in TileMap.tiles order.
	return null;
    }

    /**
     * Map 1 is a 7x5 floor; the rabbit starts in its middle, the coins lie one up, at the top
     * left corner, three down and one right of it, five right of that, and the carrot below.
     */
    static void finishLevelOne()
    {
	Phone.walk(Phone.UP, 1);
	assertEquals(1, Game.score);
	Phone.walk(Phone.UP, 1);
	Phone.walk(Phone.LEFT, 3);
	Phone.walk(Phone.DOWN, 3);
	Phone.walk(Phone.RIGHT, 1);
	Phone.walk(Phone.RIGHT, 5);
	// The carrot can only be taken once every coin is, so all four are checked first.
	assertEquals(4, Game.coinsTaken);
	Phone.walk(Phone.DOWN, 1);
	assertTrue(Game.cinematic);
	// 35 frames cover the bars closing, the next level loading and the bars opening.
	Phone.frames(35);
    }

    @Test
    public void takingEveryCoinThenTheCarrotLoadsAndSavesLevelTwo() throws Exception
    {
	Phone.newGame();
	assertEquals(4, count(6));
	finishLevelOne();

	assertEquals(2, Game.level);
	assertEquals(4, Game.score);
	assertEquals(4, Game.levelStartScore);
	assertEquals(2, GameScreen.bestLevel);
	// Byte 3 is the last byte of the first int, the saved level, as loadGame reads ints high byte
	// first.
	assertEquals(2, GameUtil.loadRecord("rabbit")[3]);
	assertEquals(4, count(6));
	assertTrue(PlayerAnimation.enabled);
    }

    @Test
    public void fallingOffTheTilesCostsALifeAndRestartsTheLevel() throws Exception
    {
	Phone.newGame();
	int startX = PlayerAnimation.offsetX;
	Phone.walk(Phone.UP, 1);
	assertEquals(3, count(6));
	Phone.walk(Phone.DOWN, 1);
	Phone.walk(Phone.LEFT, 4);
	assertFalse(PlayerAnimation.enabled);
	assertEquals(4, Game.lives);

	// 25 frames outlast the 20 the rabbit sinks: the life is gone, the level reloads with all four
	// coins and the score returns to its level start value of 0.
	Phone.frames(25);
	assertEquals(3, Game.lives);
	assertEquals(0, Game.score);
	assertEquals(4, count(6));
	assertEquals(startX, PlayerAnimation.offsetX);
	assertTrue(PlayerAnimation.enabled);
	assertTrue(Game.waitingToStart);
    }

    @Test
    public void aLostGameEndsAtNoLivesAndItsScoreEntersTheHighScoresInOrder() throws Exception
    {
	ScoreScreen.scores[0] = 9;
	ScoreScreen.scores[1] = 5;
	ScoreScreen.scores[2] = 1;
	Phone.newGame();
	// Each pass loses a life by falling and dismisses the banner, leaving one life after three
	// passes.
	for (int life = 4; life > 1; life--) {
	    Phone.walk(Phone.LEFT, 4);
	    Phone.frames(25);
	    Phone.press(Phone.FIRE);
	}
	Phone.walk(Phone.UP, 1);
	Phone.walk(Phone.UP, 1);
	Phone.walk(Phone.LEFT, 3);
	assertEquals(2, Game.score);
	Phone.walk(Phone.LEFT, 1);
	Phone.frames(25);
	assertEquals(0, Game.lives);
	assertTrue(Game.waitingToStart);

	// At 0 lives FIRE does not start the level again; the banner stays.
	Phone.press(Phone.FIRE);
	Phone.frames(25);
	assertTrue(Game.waitingToStart);
	assertEquals(0, Game.lives);

	Phone.press(Phone.SOFT_RIGHT);
	assertSame(GameCanvas.menuScreen, GameCanvas.gameScreen);
	assertEquals(9, ScoreScreen.scores[0]);
	assertEquals(5, ScoreScreen.scores[1]);
	// The lost game's 2 goes between 5 and 1, and 1 moves down a slot.
	assertEquals(2, ScoreScreen.scores[2]);
	assertEquals(1, ScoreScreen.scores[3]);

	// The save made on the lost game brings the replay list, where position 2 is the score screen.
	Phone.choose(2);
	assertSame(GameCanvas.scoreScreen, GameCanvas.gameScreen);
    }

    @Test
    public void aCrackedTileBreaksAfterBeingSteppedOn() throws Exception
    {
	Phone.newGame();
	load(2);
	Phone.walk(Phone.DOWN, 1);
	Actor cracked = (Actor) TileMap.tiles.elementAt(21);
	assertEquals(6, cracked.type);
	assertEquals(cracked.centerX, PlayerAnimation.offsetX);
	// The tile stays type 6 for a while after being stepped on; this waits up to 60 frames for it
	// to change.
	for (int i = 0; i < 60 && cracked.type == 6; i++)
	    Phone.frames(1);
	assertEquals(3, cracked.type);
	assertTrue(count(1) > 0);
	Phone.frames(2);
	assertFalse(PlayerAnimation.enabled);
	Phone.frames(60);
	// Every rock falls below the screen within these frames and leaves Game.sprites.
	assertEquals(0, count(1) + count(2) + count(3) + count(4) + count(5));
    }

    @Test
    public void aPlatformCarriesTheRabbitAcrossTheGap() throws Exception
    {
	Phone.newGame();
	load(5);
	Game.waitingToStart = true;
	Actor platform = tile(11);
	int start = platform.x;
	Phone.press(Phone.FIRE);
	Phone.walk(Phone.RIGHT, 4);
	// Waits for the platform to return to where it was first seen before stepping on.
	while (platform.x != start)
	    Phone.frames(1);
	Phone.walk(Phone.RIGHT, 1);

	int x = PlayerAnimation.offsetX;
	Phone.frames(10);
	assertTrue(PlayerAnimation.offsetX >= x + 10);
	assertTrue(PlayerAnimation.enabled);

	// Still moving towards the island, the platform lets the rabbit step onto it.
	Phone.walk(Phone.RIGHT, 1);
	Phone.frames(10);
	assertTrue(PlayerAnimation.enabled);
	assertTrue(PlayerAnimation.offsetX > start + 3 * Actor.tileWidth);
    }

    @Test
    public void everyMapHasAStartACarrotAndItsCoinsOnTiles() throws Exception
    {
	Phone.newGame();
	for (int level = 1; level <= 12; level++) {
	    load(level);
	    Game.waitingToStart = true;
	    assertEquals(LevelLoader.coinCount, count(6));
	    assertEquals(1, count(7));
	    assertEquals(tile(1).centerX, PlayerAnimation.offsetX);
	    Phone.frames(3);
	    assertTrue("level " + level, PlayerAnimation.enabled);
	}
    }

    @Test
    public void fireTogglesTheCameraViewWhereTheArrowsScroll() throws Exception
    {
	Phone.newGame();
	int x = PlayerAnimation.offsetX;
	int camera = Game.cameraX;
	Phone.press(Phone.FIRE);
	Phone.hold(Phone.RIGHT, 5);
	assertEquals(x, PlayerAnimation.offsetX);
	// With the view on, five held frames move the camera 10 pixels and the rabbit none; with it
	// off, 5 steps of 3 pixels move the rabbit 15.
	assertEquals(camera - 10, Game.cameraX);

	Phone.press(Phone.FIRE);
	Phone.hold(Phone.RIGHT, 5);
	assertEquals(x + 15, PlayerAnimation.offsetX);
    }

    @Test
    public void finishingLevelTwelveShowsTheWinScreenThenTheScoreIsKept() throws Exception
    {
	Phone.newGame();
	load(12);
	Game.score = 7;
	Phone.finishLevel();
	assertSame(GameCanvas.winScreen, GameCanvas.gameScreen);

	Phone.press(Phone.SOFT_RIGHT);
	assertSame(GameCanvas.menuScreen, GameCanvas.gameScreen);
	assertEquals(7, ScoreScreen.scores[0]);
	// After the win the saved game is at level 1 with score 0, so CONTINUE starts there.
	Phone.choose(1);
	assertEquals(1, Game.level);
	assertEquals(0, Game.score);
    }
}
