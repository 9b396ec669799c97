/**
 * Does nothing on update; the constructor ignores its screen argument.
 */
final class NullState implements Updatable
{
	NullState(PaymentScreen screen)
	{
	}

	final public void update()
	{
	}
}
