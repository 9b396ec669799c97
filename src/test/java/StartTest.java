import static org.junit.Assert.assertEquals;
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
	for (int i = 0; i < 100 && GameCanvas.gameScreen != GameCanvas.statusScreen; i++)
	    Thread.sleep(50);
	assertSame(GameCanvas.statusScreen, GameCanvas.gameScreen);

	Phone.canvas().keyPressed(Phone.SOFT_LEFT);
	for (int i = 0; i < 40 && GameCanvas.gameScreen != GameCanvas.menuScreen; i++)
	    Thread.sleep(50);
	assertSame(GameCanvas.menuScreen, GameCanvas.gameScreen);
    }
}
