/*
 * Drives the menu through the emulator, one test per item: a new game resets what a lost life
 * changed, CONTINUE after a restart replays the saved level from its starting score, and help,
 * other games and exit each reach their screen or effect.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The menu shows Texts.menuItems until a game is saved, then Texts.replayMenuItems:
 * NEW GAME, CONTINUE, POINT, HELP, OTHER GAMES, EXIT.
 */
@RunWith(InEmulator.class)
public class MenuTest
{
    @Test
    public void newGameStartsLevelOneWithTheBannerAndNothingLeftOver() throws Exception
    {
	Phone.newGame();
	Phone.walk(Phone.UP, 1);
	Phone.walk(Phone.LEFT, 4);
	Phone.frames(25);
	// A fall off the floor has cost a life; FIRE then dismisses the banner and the right soft key
	// leaves for the menu.
	assertEquals(3, Game.lives);
	Phone.press(Phone.FIRE);
	Phone.press(Phone.SOFT_RIGHT);

	Phone.choose(0);
	assertSame(GameCanvas.shopScreen, GameCanvas.gameScreen);
	assertEquals(1, Game.level);
	assertEquals(0, Game.score);
	assertEquals(4, Game.lives);
	assertTrue(Game.waitingToStart);
	Phone.press(Phone.FIRE);
	assertFalse(Game.waitingToStart);
    }

    @Test
    public void continueAfterARestartPlaysTheSavedLevelWithItsStartingScore() throws Throwable
    {
	Phone.newGame();
	PlayTest.finishLevelOne();
	assertEquals(2, Game.level);
	Phone.walk(Phone.UP, 1);
	Phone.walk(Phone.RIGHT, 1);
	// One coin of level 2 is taken, but the saved level start score stays at 4.
	assertEquals(5, Game.score);
	Phone.press(Phone.SOFT_RIGHT);
	assertSame(GameCanvas.menuScreen, GameCanvas.gameScreen);

	// The restart keeps the record stores, so the new MIDlet's menu offers CONTINUE.
	InEmulator.restart(this, "continuePlaysLevelTwo");
    }

    public void continuePlaysLevelTwo() throws Exception
    {
	Phone.toMenu();
	Phone.choose(1);
	assertSame(GameCanvas.shopScreen, GameCanvas.gameScreen);
	assertEquals(2, Game.level);
	assertEquals(4, Game.score);
	assertEquals(4, Game.lives);
	assertTrue(Game.waitingToStart);
	assertEquals(2, GameScreen.bestLevel);
    }

    @Test
    public void helpTurnsOnePageAPressAndComesBack() throws Exception
    {
	Field page = HelpScreen.class.getDeclaredField("page");
	page.setAccessible(true);
	Phone.toMenu();
	// Fresh memory record stores give the plain list, where position 2 is HELP.
	Phone.choose(2);
	assertSame(GameCanvas.helpScreen, GameCanvas.gameScreen);

	Phone.press(Phone.FIRE);
	assertEquals(1, page.getInt(GameCanvas.helpScreen));
	Phone.press(Phone.FIRE);
	assertEquals(0, page.getInt(GameCanvas.helpScreen));
	Phone.press(Phone.SOFT_RIGHT);
	assertSame(GameCanvas.menuScreen, GameCanvas.gameScreen);
    }

    @Test
    public void otherGamesAsksThePhoneToOpenTheSuitesInfoUrl() throws Exception
    {
	Phone.toMenu();
	Phone.choose(3);
	// The emulator shows the request's message on its own thread, so this waits up to a second for
	// it.
	for (int i = 0; i < 20 && InEmulator.shown.isEmpty(); i++)
	    Thread.sleep(50);
	assertEquals("MIDlet requests that the device handle the following URL: http://localhost/", InEmulator.shown.elementAt(0));
    }

    @Test
    public void exitEndsTheMidlet() throws Exception
    {
	Phone.toMenu();
	Phone.choose(4);
	assertNotSame(TMidlet.instance, InEmulator.currentMidlet());
	assertFalse(GameCanvas.running);
    }
}
