import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.classloader.MIDletClassLoader;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Runs each test in a MIDlet newly started in the emulator, with memory record stores. The test
 * class is loaded again by the MIDlet's class loader, so it shares the game's classes and statics.
 * That loader would make its own copy of any emulator class too: tests reach the emulator through
 * this class and SmsService, which it leaves to the class path.
 */
public final class InEmulator extends BlockJUnit4ClassRunner
{
    /**
     * The texts of the messages the emulator has shown, such as a platformRequest's URL.
     */
    public static final Vector shown = new Vector();

    static {
	Message.addListener(new MessageListener() {
	    public void showMessage(int level, String title, String text, Throwable throwable)
	    {
		shown.addElement(text);
	    }
	});
    }

    public InEmulator(Class<?> testClass) throws InitializationError
    {
	super(testClass);
    }

    protected Object createTest() throws Exception
    {
	shown.removeAllElements();
	Headless.main(new String[] {"--quiet", "--appclassloader", "delegating",
		"--appclasspath", System.getProperty("test.classes"), "--resizableDevice", "240", "320",
		"--propertiesjad", System.getProperty("midlet.properties"), "TMidlet"});
	return inMidlet(getTestClass().getName());
    }

    protected Statement methodInvoker(final FrameworkMethod method, final Object test)
    {
	return new Statement() {
	    public void evaluate() throws Throwable
	    {
		call(test, method.getName());
	    }
	};
    }

    public static Object currentMidlet()
    {
	return MIDletBridge.getCurrentMIDlet();
    }

    /**
     * Ends the MIDlet and starts it again in the same emulator, keeping its record stores, then
     * calls the named method of the test on a copy of it loaded by the new MIDlet.
     */
    public static void restart(Object test, String method) throws Throwable
    {
	((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
	call(inMidlet(test.getClass().getName()), method);
    }

    /**
     * Waits until the MIDlet's canvas is shown, which the emulator does after the constructor.
     */
    private static Object inMidlet(String className) throws Exception
    {
	for (int i = 0; i < 100 && MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent() == null; i++)
	    Thread.sleep(50);
	MIDletClassLoader loader = (MIDletClassLoader) MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
	loader.disableClassPreporcessing("InEmulator");
	loader.disableClassPreporcessing("SmsService");
	return loader.loadClass(className).newInstance();
    }

    private static void call(Object test, String method) throws Throwable
    {
	try {
	    test.getClass().getMethod(method).invoke(test);
	} catch (InvocationTargetException e) {
	    throw e.getCause();
	}
    }
}
