/**
 * On each update, saves the game, then activates the screen held in GameCanvas.shopScreen.
 */
final class PlayState implements Updatable
{
	PlayState(PaymentScreen screen)
	{
	}

	final public void update()
	{
		GameScreen.saveGame();
		GameCanvas.shopScreen.activate();
	}
}
