import java.lang.reflect.InvocationTargetException;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Runs each test in a MIDlet newly started in the emulator, with memory record stores. The test
 * class is loaded again by the MIDlet's class loader, so it shares the game's classes and statics.
 */
public final class InEmulator extends BlockJUnit4ClassRunner
{
    public InEmulator(Class<?> testClass) throws InitializationError
    {
	super(testClass);
    }

    protected Object createTest() throws Exception
    {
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

    /**
     * Ends the MIDlet and starts it again in the same emulator, keeping its record stores, then
     * calls the named method of the test on a copy of it loaded by the new MIDlet.
     */
    public static void restart(Object test, String method) throws Throwable
    {
	((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
	call(inMidlet(test.getClass().getName()), method);
    }

    private static Object inMidlet(String className) throws Exception
    {
	return MIDletBridge.getCurrentMIDlet().getClass().getClassLoader().loadClass(className).newInstance();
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
