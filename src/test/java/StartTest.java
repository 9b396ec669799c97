/*
 * JUnit tests, run in the emulator, that drive the game's opening through key presses and check
 * which screen GameCanvas shows and the value of SoundPlayer.volume. Some tests send real key
 * events and wait, others call Phone.takeOver and then Phone.press.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InEmulator.class)
public class StartTest
{
    @Test
    public void splashGivesWayToTheSoundQuestionThenTheMenu() throws Exception
    {
	assertTrue(GameCanvas.gameScreen instanceof SplashScreen);
	Phone.waitFor(GameCanvas.statusScreen);
	assertSame(GameCanvas.statusScreen, GameCanvas.gameScreen);

	Phone.canvas().keyPressed(Phone.SOFT_LEFT);
	Phone.waitFor(GameCanvas.menuScreen);
	assertSame(GameCanvas.menuScreen, GameCanvas.gameScreen);
    }

    @Test
    public void volumeStaysWithinSixCarrotsAndYesKeepsIt() throws Exception
    {
	Phone.takeOver();
	Phone.press(Phone.FIRE);
	assertSame(GameCanvas.statusScreen, GameCanvas.gameScreen);
	assertEquals(0, SoundPlayer.volume);

	// Eight presses each way run past both ends, so the volume must stop at 6 and then at 0.
	for (int i = 0; i < 8; i++)
	    Phone.press(Phone.RIGHT);
	assertEquals(6, SoundPlayer.volume);
	for (int i = 0; i < 8; i++)
	    Phone.press(Phone.LEFT);
	assertEquals(0, SoundPlayer.volume);
	Phone.press(Phone.RIGHT);
	Phone.press(Phone.RIGHT);

	Phone.press(Phone.SOFT_LEFT);
	assertSame(GameCanvas.menuScreen, GameCanvas.gameScreen);
	assertEquals(2, SoundPlayer.volume);
    }

    @Test
    public void noMutes() throws Exception
    {
	Phone.takeOver();
	Phone.press(Phone.FIRE);
	Phone.press(Phone.RIGHT);
	Phone.press(Phone.RIGHT);

	// Soft-right must go to the menu and set the volume to 0, even after two steps up.
	Phone.press(Phone.SOFT_RIGHT);
	assertSame(GameCanvas.menuScreen, GameCanvas.gameScreen);
	assertEquals(0, SoundPlayer.volume);
    }

    @Test
    public void pauseStopsTheLoopAndTheTuneUntilTheMidletStartsAgain() throws Exception
    {
	Phone.canvas().keyPressed(Phone.FIRE);
	Phone.waitFor(GameCanvas.statusScreen);
	assertSame(GameCanvas.statusScreen, GameCanvas.gameScreen);
	Phone.canvas().keyPressed(Phone.RIGHT);
	Thread.sleep(200);

	// While paused, the LEFT press and the 300 ms wait must leave the volume unchanged.
	TMidlet.instance.pauseApp();
	Thread.sleep(100);
	int volume = SoundPlayer.volume;
	Phone.canvas().keyPressed(Phone.LEFT);
	Thread.sleep(300);
	assertEquals(volume, SoundPlayer.volume);

	// After restarting, the volume must drop below the paused value and the tune must be playing.
	TMidlet.instance.startApp();
	Thread.sleep(300);
	assertTrue(SoundPlayer.volume < volume);
	assertTrue(SoundPlayer.playing);
    }
}
