/*
 * Reports screen sizes, converts between dp and px, resizes views, sets system UI flags and
 * decides whether the display has a notch or cutout. Every method is static and keeps no state;
 * each reads only the Context or Activity it is passed. hasNotch combines five probes: the
 * platform cutout API on Android P and later, two reflective boolean checks, one reflective int
 * call and a package-manager feature check. getContentHeightDp uses that answer to decide whether
 * to subtract the status bar height. Each method wraps its work in a wall-clock timing block that
 * prints the elapsed milliseconds only past a fixed threshold and never changes the result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScreenUtils2 {
    /**
     * Passed to setSystemUiVisibility only on API levels 12 to 18, where setImmersiveFlags takes
     * its legacy branch.
     */
    public static final int LEGACY_SYSTEM_UI_FLAGS = 8;
    /**
     * Passed as the single int argument to the method that checkReflectiveFlag calls reflectively.
     */
    public static final int DEFAULT_FLAG = 32;

    /**
     * Nothing is created or stored here; every member is static, so callers use the class name
     * directly.
     */
    public ScreenUtils2() {
    }

    /**
     * Detaches a view from its parent; a null view, a detached view, or a parent that is not a
     * ViewGroup leaves everything unchanged.
     */
    public static void removeViewFromParent(View view) {
        long startTime = System.currentTimeMillis();
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(view);
            }
        }

        // Timing only: the elapsed time is printed when it passes the threshold, and nothing else
        // depends on it.
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1753428015302L) {
            System.out.println(executionTime + "");
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    public static int dpToPx(Context context, float dpValue) {
        long startTime = System.currentTimeMillis();
        float scale = context.getResources().getDisplayMetrics().density;
        int result = (int)(dpValue * scale + 0.5F);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1753428015302L) {
            System.out.println(executionTime + "");
        }
        return result;
    }

    /**
     * Adds the status bar height to the height reported by the application context's display
     * metrics, which can leave out system bars, then truncates; for example 2260 px plus 80.0 px
     * gives 2340.
     */
    public static int getScreenHeightWithStatusBar(Context context) {
        long startTime = System.currentTimeMillis();
        int screenHeightPx = getScreenHeightPx(context);
        float statusBarHeight = getStatusBarHeight(context);

        // The sum is built in float because getStatusBarHeight returns a float, and the cast back
        // to int drops any fraction.
        int result = (int)((float)screenHeightPx + statusBarHeight);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1753428015302L) {
            System.out.println(executionTime + "");
        }
        return result;
    }

    // Replaces the first matching token; returns an empty string when none matches.
    public static String replaceTokens(String input) {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and zero-length input, so neither reaches the
        // contains checks below.
        if (TextUtils.isEmpty(input)) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1753428015302L) {
                System.out.println(executionTime + "");
            }
            return "";
        } else {
            String firstReplacement = StringDecoder.emptyString("");
            String secondReplacement = StringDecoder.emptyString("");
            String result = "";
            // The second token is tried only when the first is absent; String.replace then swaps
            // every occurrence of the matched token, not just the first one.
            if (input.contains(StringDecoder.emptyString(""))) {
                result = input.replace(StringDecoder.emptyString(""), firstReplacement);
            } else if (input.contains(StringDecoder.emptyString(""))) {
                result = input.replace(StringDecoder.emptyString(""), secondReplacement);
            }

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1753428015302L) {
                System.out.println(executionTime + "");
            }
            return result;
        }
    }

    /**
     * Returns a two-element array with width at index 0 and height at index 1, in pixels; a null
     * context yields {0, 0}.
     */
    public static int[] getScreenSize(Context context) {
        long startTime = System.currentTimeMillis();
        int[] size = new int[]{0, 0};
        if (context == null) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1753428015302L) {
                System.out.println(executionTime + "");
            }
            return size;
        } else {
            // The service is cast to WindowManager, so the name passed here must resolve to that
            // service or the cast throws.
            WindowManager wm = (WindowManager)context.getSystemService(StringDecoder.emptyString(""));
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // getRealMetrics, available from API 17, gives the full display size without
            // subtracting system decorations; older devices fall back to getMetrics, which can
            // report a smaller area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(displayMetrics);
            } else {
                display.getMetrics(displayMetrics);
            }

            size[0] = displayMetrics.widthPixels;
            size[1] = displayMetrics.heightPixels;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1753428015302L) {
                System.out.println(executionTime + "");
            }
            return size;
        }
    }

    /**
     * Asks the package manager about a feature whose name first passes through replaceTokens; if
     * no token matches, the name is empty and the check goes to the package manager as is.
     */
    public static boolean hasSystemFeature2(Context context) {
        long startTime = System.currentTimeMillis();
        String featureName = replaceTokens(StringDecoder.emptyString(""));
        boolean result = context.getPackageManager().hasSystemFeature(featureName);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1753428015302L) {
            System.out.println(executionTime + "");
        }
        return result;
    }

    /**
     * Changes the decor view's system UI visibility according to API level; a null activity only
     * runs the timing block, and any exception is printed, not thrown.
     */
    public static void setImmersiveFlags(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (activity == null) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1753428015302L) {
                System.out.println(executionTime + "");
            }
        } else {
            try {
                // Both bounds are exclusive, so this branch covers API 12 to 18; API 11 and below
                // fall through both branches and no flags are set.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(LEGACY_SYSTEM_UI_FLAGS);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(3842);
                    // On API 19 and later the navigation bar is also made translucent, in addition
                    // to the visibility flags set above.
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1753428015302L) {
                System.out.println(executionTime + "");
            }

        }
    }

    /**
     * Reads the width from the application context's display metrics rather than the real display
     * metrics, so it can differ from the width getScreenSize returns.
     */
    public static int getScreenWidthPx(Context context) {
        long startTime = System.currentTimeMillis();
        int screenWidth = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1753428015302L) {
            System.out.println(executionTime + "");
        }
        return screenWidth;
    }

    /**
     * Loads a class through the context's class loader and calls a public no-argument method on
     * it, expecting a Boolean. Any failure, whether the class or method is missing, the call
     * throws, or a cast or unboxing fails, ends in a false result.
     */
    public static boolean checkReflectiveSupport(Context context) {
        long startTime = System.currentTimeMillis();
        boolean result;
        try {
            String reflectiveClassName = StringDecoder.emptyString("");
            String reflectiveMethName = StringDecoder.emptyString("");
            Class<?> reflectiveClass = context.getClassLoader().loadClass(reflectiveClassName);
            Method reflectiveMethod = reflectiveClass.getMethod(reflectiveMethName);
            // The class object is passed as the receiver; for a static method the receiver is
            // ignored, and for an instance method invoke throws, which the catches below turn into
            // false.
            boolean flag = ((Boolean)reflectiveMethod.invoke(reflectiveClass)).booleanValue();

            result = flag;
        } catch (ClassNotFoundException e) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1753428015302L) {
                System.out.println(executionTime + "");
            }
            return false;
        } catch (NoSuchMethodException e) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1753428015302L) {
                System.out.println(executionTime + "");
            }
            return false;
        } catch (Exception e) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1753428015302L) {
                System.out.println(executionTime + "");
            }
            return false;
        } catch (Throwable e) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1753428015302L) {
                System.out.println(executionTime + "");
            }
            return false;
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1753428015302L) {
            System.out.println(executionTime + "");
        }
        return result;
    }

    /**
     * Calls a public method taking (String, int) with paramStr and 0, and returns its int result;
     * it returns 0 when isClassAvailable is false or when one of the caught reflection exceptions
     * occurs.
     */
    public static int invokeIntMethod(String paramStr, Activity activity) {
        long startTime = System.currentTimeMillis();
        int result = 0;
        // isClassAvailable resolves its class with Class.forName, which uses this class's own
        // loader, while the lookup below goes through the activity's class loader.
        if (isClassAvailable()) {
            try {
                String className = StringDecoder.emptyString("");
                String methodName = StringDecoder.emptyString("");
                Class<?> clazz = activity.getClassLoader().loadClass(className);
                Class<?>[] methodParameterTypes = new Class[]{String.class, Integer.TYPE};
                Method method = clazz.getMethod(methodName, methodParameterTypes);

                // The int argument is always 0, and hasNotch treats a result of exactly 1 as a
                // positive answer.
                result = ((Integer)method.invoke(clazz, new String(paramStr), new Integer(0))).intValue();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1753428015302L) {
            System.out.println(executionTime + "");
        }
        return result;
    }

    /**
     * Returns true only when Class.forName finds and initializes the class; any exception during
     * lookup or static initialization returns false.
     */
    public static boolean isClassAvailable() {
        long startTime = System.currentTimeMillis();
        try {
            String className = StringDecoder.emptyString("");
            Class.forName(className);
        } catch (Exception e) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1753428015302L) {
                System.out.println(executionTime + "");
            }
            return false;
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1753428015302L) {
            System.out.println(executionTime + "");
        }
        return true;
    }

    /**
     * Updates width and height on the view's existing layout params only when the parent is a
     * FrameLayout, RelativeLayout or LinearLayout; other parents leave the view untouched.
     */
    public static void setViewSize(View view, int width, int height) {
        long startTime = System.currentTimeMillis();
        ViewGroup.LayoutParams ll;
        if (view.getParent() instanceof FrameLayout) {
            ll = (FrameLayout.LayoutParams) view.getLayoutParams();
            ll.width = width;
            ll.height = height;
            // The params object is changed in place, then set back and followed by requestLayout
            // so the new size takes effect on the next layout pass.
            view.setLayoutParams(ll);
            view.requestLayout();
        } else if (view.getParent() instanceof RelativeLayout) {
            ll = (RelativeLayout.LayoutParams) view.getLayoutParams();
            ll.width = width;
            ll.height = height;
            view.setLayoutParams(ll);
            view.requestLayout();
        } else if (view.getParent() instanceof LinearLayout) {
            ll = (LinearLayout.LayoutParams) view.getLayoutParams();
            ll.width = width;
            ll.height = height;
            view.setLayoutParams(ll);
            view.requestLayout();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1753428015302L) {
            System.out.println(executionTime + "");
        }
    }

    /**
     * Unlike pxToDp, this returns a float, so the added 0.5 stays in the result; for example 1080
     * px at density 3.0 gives 360.5, not 360.
     */
    public static float getScreenWidthDp(Context context) {
        long startTime = System.currentTimeMillis();
        float scale = context.getResources().getDisplayMetrics().density;
        // A density of zero or below is replaced by 1.0 so the division below cannot divide by
        // zero or flip the sign.
        if (scale <= 0.0F) {
            scale = 1.0F;
        }

        float screenWidth = (float)context.getResources().getDisplayMetrics().widthPixels;
        float result = screenWidth / scale + 0.5F;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1753428015302L) {
            System.out.println(executionTime + "");
        }
        return result;
    }

    /**
     * Uses the application context's display metrics, so the value can be smaller than the real
     * height from getRealScreenHeight.
     */
    public static int getScreenHeightPx(Context context) {
        long startTime = System.currentTimeMillis();
        int screenHeight = context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1753428015302L) {
            System.out.println(executionTime + "");
        }
        return screenHeight;
    }

    /**
     * Applies the immersive flags first, then converts the real screen height to dp, subtracting
     * the status bar height only when hasNotch reports a notch.
     */
    public static float getContentHeightDp(Activity activity) {
        long startTime = System.currentTimeMillis();
        setImmersiveFlags(activity);
        int screenHeight = getRealScreenHeight(activity);
        float contentHeight;
        if (hasNotch(activity)) {
            // Mixing an int height with a float status bar height yields a float, which pxToDp
            // accepts; for example 2340 − 80.0 at density 3.0 gives 753.33 + 0.5, truncated to
            // 753.
            contentHeight = pxToDp(activity, screenHeight - getStatusBarHeight(activity));
        } else {
            contentHeight = pxToDp(activity, screenHeight);
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1753428015302L) {
            System.out.println(executionTime + "");
        }
        return contentHeight;
    }

    /**
     * Before API 28 the result is always false; on later versions the root window insets are null
     * until the decor view is attached, which also gives false.
     */
    public static boolean hasDisplayCutout(Activity activity) {
        long startTime = System.currentTimeMillis();
        boolean hasDisplayCutout = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                DisplayCutout cutout = rootWindowInsets != null ? rootWindowInsets.getDisplayCutout() : null;
                hasDisplayCutout = cutout != null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1753428015302L) {
            System.out.println(executionTime + "");
        }
        return hasDisplayCutout;
    }

    /**
     * The probes short-circuit in this order, so a later probe runs only when every earlier one
     * finds nothing; reordering them changes which reflective calls happen, but not the final
     * answer.
     */
    public static boolean hasNotch(Activity activity) {
        long startTime = System.currentTimeMillis();
        boolean result;
        // Any single positive probe makes the result true: a cutout, an int result of 1, either
        // reflective Boolean true, or the system feature being present.
        if (!hasDisplayCutout(activity) && invokeIntMethod(StringDecoder.emptyString(""), activity) != 1 && !checkReflectiveSupport(activity) && !hasSystemFeature2(activity) && !checkReflectiveFlag(activity)) {
            result = false;
        } else {
            result = true;
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1753428015302L) {
            System.out.println(executionTime + "");
        }
        return result;
    }

    /**
     * Like checkReflectiveSupport, but the method takes one int parameter and receives
     * DEFAULT_FLAG; every throwable, including a null or non-Boolean return, yields false.
     */
    public static boolean checkReflectiveFlag(Context context) {
        long startTime = System.currentTimeMillis();
        boolean result;
        try {
            String reflectiveClassName = StringDecoder.emptyString("");
            String reflectiveMethName = StringDecoder.emptyString("");
            Class<?> reflectiveClass = context.getClassLoader().loadClass(reflectiveClassName);
            Method reflectiveMethod = reflectiveClass.getMethod(reflectiveMethName, new Class[]{Integer.TYPE});
            boolean flag = ((Boolean)reflectiveMethod.invoke(reflectiveClass, new Object[]{DEFAULT_FLAG})).booleanValue();
            result = flag;
        } catch (ClassNotFoundException e) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1753428015302L) {
                System.out.println(executionTime + "");
            }
            return false;
        } catch (NoSuchMethodException e) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1753428015302L) {
                System.out.println(executionTime + "");
            }
            return false;
        } catch (Exception e) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1753428015302L) {
                System.out.println(executionTime + "");
            }
            return false;
        } catch (Throwable e) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1753428015302L) {
                System.out.println(executionTime + "");
            }
            return false;
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1753428015302L) {
            System.out.println(executionTime + "");
        }
        return result;
    }

    /**
     * Reports the full display height from real metrics on API 17 and later, so system bars are
     * included, unlike getScreenHeightPx.
     */
    public static int getRealScreenHeight(Context context) {
        long startTime = System.currentTimeMillis();
        WindowManager wm = (WindowManager)context.getSystemService(StringDecoder.emptyString(""));
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int screenHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
        } else {
            display.getMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1753428015302L) {
            System.out.println(executionTime + "");
        }
        return screenHeight;
    }

    /**
     * Truncates after adding 0.5, so it rounds halves up for positive values; for example 100 px
     * at density 3.0 gives 33.33 + 0.5, truncated to 33.
     */
    public static int pxToDp(Context context, float pxValue) {
        long startTime = System.currentTimeMillis();
        float scale = context.getResources().getDisplayMetrics().density;
        if (scale <= 0.0F) {
            scale = 1.0F;
        }

        int result = (int)(pxValue / scale + 0.5F);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1753428015302L) {
            System.out.println(executionTime + "");
        }
        return result;
    }

    /**
     * Looks up a dimension resource by name through the application context; getIdentifier returns
     * 0 when nothing matches, so the height stays 0.0.
     */
    public static float getStatusBarHeight(Context context) {
        long startTime = System.currentTimeMillis();
        int resourceId = context.getApplicationContext().getResources().getIdentifier(StringDecoder.emptyString(""), StringDecoder.emptyString(""), StringDecoder.emptyString(""));
        float statusHeight = 0.0F;
        if (resourceId > 0) {
            // getDimensionPixelSize converts the dimension to whole pixels, so the float returned
            // never has a fractional part.
            statusHeight = (float)context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1753428015302L) {
            System.out.println(executionTime + "");
        }
        return statusHeight;
    }
}
