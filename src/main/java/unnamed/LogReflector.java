/*
 * Calls into a class looked up by name at runtime, with every class and method name supplied by
 * StringDecoder, entirely through reflection. initApplication and invokeStringMethod fetch an
 * instance from a static no-argument accessor and call a method on it. initActivity instead
 * constructs an instance from the Activity, and getLogConfigs reads its array straight from a
 * static method. getConfigString and getIntConfig share invokeStringMethod, which calls a (String,
 * String) method. Every exception is printed and swallowed, so failures show up as null, -1 or no
 * effect, and each method prints its elapsed time only above a fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.log.LogConfigE;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class LogReflector {
    public static void initApplication(Application context) {

        long l = System.currentTimeMillis();
        try {
            Class<?> logReflector = Class.forName(StringDecoder.emptyString(""));

            Method getLogReflectorMethod = logReflector.getDeclaredMethod(StringDecoder.emptyString(""));
            getLogReflectorMethod.setAccessible(true);
            // A null receiver works only if the looked-up method is static; otherwise invoke
            // throws and the catch swallows it.
            Object logReflectorInstance = getLogReflectorMethod.invoke(null);

            Method initApplication = logReflector.getDeclaredMethod(StringDecoder.emptyString(""), Application.class);
            initApplication.setAccessible(true);

            initApplication.invoke(logReflectorInstance, context);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        long doo = System.currentTimeMillis() - l;
        if (doo > 1753428020467L) {
            System.out.println(doo + "");
        }
    }

    public static void initActivity(Activity activity) {

        long l = System.currentTimeMillis();
        try {
            Class<?> logReflector = Class.forName(StringDecoder.emptyString(""));

            Constructor<?> logReflectorConstructor = logReflector.getDeclaredConstructor(Activity.class);
            // The constructor is used without setAccessible, so it must be reachable from this
            // class or newInstance throws.
            Object logReflectorInstance = logReflectorConstructor.newInstance(activity);

            Method initActivity = logReflector.getDeclaredMethod(StringDecoder.emptyString(""));
            initActivity.setAccessible(true);

            initActivity.invoke(logReflectorInstance);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        long doo = System.currentTimeMillis() - l;
        if (doo > 1753428020467L) {
            System.out.println(doo + "");
        }
    }

    public static String getConfigString() {

        long l = System.currentTimeMillis();
        // Passes null as the parameter; a failure inside invokeStringMethod already comes back as
        // null.
        String result1 = invokeStringMethod(StringDecoder.emptyString(""), null);

        long doo = System.currentTimeMillis() - l;
        if (doo > 1753428020467L) {
            System.out.println(doo + "");
        }

        return result1;
    }

    public static LogConfigE[] getLogConfigs() {

        long l = System.currentTimeMillis();
        LogConfigE[] configs;
        try {
            Class<?> logReflector = Class.forName(StringDecoder.emptyString(""));

            Method getLogReflectorMethod1 = logReflector.getDeclaredMethod(StringDecoder.emptyString(""));
            getLogReflectorMethod1.setAccessible(true);

            // A result that is not a LogConfigE[] throws ClassCastException, caught below and
            // turned into null.
            configs = (LogConfigE[]) getLogReflectorMethod1.invoke(null);
        } catch (Exception ignored) {
            ignored.printStackTrace();
            configs = null;
        }

        long doo = System.currentTimeMillis() - l;
        if (doo > 1753428020467L) {
            System.out.println(doo + "");
        }

        return configs;
    }

    public static int getIntConfig() {

        long l = System.currentTimeMillis();
        int result = -1;
        try {
            String value = invokeStringMethod(StringDecoder.emptyString(""), StringDecoder.emptyString(""));

            // Stays -1 when the lookup returns null or fails, or when parseInt rejects the text;
            // e.g. "42" gives 42.
            if (value != null) result = Integer.parseInt(value);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        long doo = System.currentTimeMillis() - l;
        if (doo > 1753428020467L) {
            System.out.println(doo + "");
        }

        return result;
    }

    private static String invokeStringMethod(String methodName, String parameter) {

        long l = System.currentTimeMillis();
        String result = null;
        try {
            Class<?> LogReflectorClz = Class.forName(StringDecoder.emptyString(""));

            Method getLogReflectorMethod = LogReflectorClz.getDeclaredMethod(StringDecoder.emptyString(""));
            // Unlike the other accessor calls, no setAccessible is made here.
            Object logReflectorInstance = getLogReflectorMethod.invoke(null);

            // Looked up by exact (String, String) signature; methodName and parameter are passed
            // through and the result cast to String.
            Method invokeMethod = LogReflectorClz.getDeclaredMethod(StringDecoder.emptyString(""), String.class, String.class);
            invokeMethod.setAccessible(true);
            result = (String) invokeMethod.invoke(logReflectorInstance, methodName, parameter);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        long doo = System.currentTimeMillis() - l;
        if (doo > 1753428020467L) {
            System.out.println(doo + "");
        }

        return result;
    }
}
