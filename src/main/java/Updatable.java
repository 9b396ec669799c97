/**
 * A callback that SmsSender runs once sending has ended.
 */
interface Updatable
{
	void update();
}
