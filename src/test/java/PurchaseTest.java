/*
 * Checks the purchase asked for on reaching level 4: it is skipped once bestLevel is 4, refused
 * without an SMS service, and completed when SmsService takes the message.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InEmulator.class)
public class PurchaseTest
{
    /**
     * Plays from level 1, each level ending as when its carrot is taken, until level 4 is reached.
     */
    private static void reachLevelFour() throws InterruptedException
    {
	Phone.newGame();
	// The loop stops early once a finished level leaves the game screen for another.
	for (int level = 1; level < 4 && GameCanvas.gameScreen == GameCanvas.shopScreen; level++)
	    Phone.finishLevel();
    }

    @Test
    public void thePurchaseIsAskedForOnReachingLevelFourOnlyWhileUnbought() throws Exception
    {
	reachLevelFour();
	assertSame(GameCanvas.loadingScreen, GameCanvas.gameScreen);
	assertEquals(4, Game.level);

	Phone.press(Phone.SOFT_RIGHT);
	// bestLevel 4 marks level 4 as bought, so the next finish of level 3 goes straight on.
	GameScreen.bestLevel = 4;
	Phone.choose(0);
	Phone.press(Phone.FIRE);
	PlayTest.load(3);
	Phone.finishLevel();
	assertSame(GameCanvas.shopScreen, GameCanvas.gameScreen);
	assertEquals(4, Game.level);
    }

    @Test
    public void withoutAnSmsServiceYesLeavesLevelFourLockedAndNoGoesBackToLevelThree() throws Exception
    {
	reachLevelFour();
	Phone.press(Phone.SOFT_LEFT);
	// The failed send runs off this thread, so it gets time to end before a frame is run.
	Thread.sleep(500);
	Phone.frames(1);
	assertSame(GameCanvas.loadingScreen, GameCanvas.gameScreen);
	assertEquals(3, GameScreen.bestLevel);

	Phone.press(Phone.SOFT_RIGHT);
	assertSame(GameCanvas.menuScreen, GameCanvas.gameScreen);
	Phone.choose(1);
	assertEquals(3, Game.level);
    }

    @Test
    public void aSentSmsBuysLevelFourSavesItAndPlaysOn() throws Exception
    {
	SmsService sms = SmsService.install();
	try {
	    reachLevelFour();
	    Phone.press(Phone.SOFT_LEFT);
	    // waitFor lets the send, which runs off this thread, end and show the game screen.
	    Phone.waitFor(GameCanvas.shopScreen);
	} finally {
	    // Uninstalling in finally keeps the service from reaching later tests.
	    sms.uninstall();
	}
	assertSame(GameCanvas.shopScreen, GameCanvas.gameScreen);
	assertEquals("sms://5550", sms.address);
	assertEquals("TEAM BUY 9", sms.text);
	assertEquals(true, sms.sent);
	assertEquals(4, GameScreen.bestLevel);
	assertEquals(4, GameUtil.loadRecord("rabbit")[3]);
	assertEquals(4, Game.level);
    }
}
