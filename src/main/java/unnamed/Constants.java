/*
 * Groups named integer codes and string constants into nested interfaces, whose fields are
 * implicitly public, static and final. The integer codes are literals, but each string is produced
 * by a call to StringDecoder.emptyString when its enclosing interface is initialized. Each nested
 * interface is initialized on its own, the first time one of its string fields is read.
 */
package unnamed;

public interface Constants {

    /**
     * These four values are compile-time constants, so they are copied into the code that uses
     * them and can serve as switch case labels; a changed value only takes effect in classes that
     * are recompiled.
     */
    interface StateCodes {
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
    }

    /**
     * A method call is not a constant expression, so these fields are not inlined into callers,
     * and the first read of any one of them runs all twenty-five calls.
     */
    interface TextGroupA {
        String textA1 = StringDecoder.emptyString("");
        String textA2 = StringDecoder.emptyString("");
        String textA3 = StringDecoder.emptyString("");
        String textA4 = StringDecoder.emptyString("");
        String textA5 = StringDecoder.emptyString("");

        String textA6 = StringDecoder.emptyString("");
        String textA7 = StringDecoder.emptyString("");
        String textA8 = StringDecoder.emptyString("");
        String textA9 = StringDecoder.emptyString("");
        String textA10 = StringDecoder.emptyString("");

        String textA11 = StringDecoder.emptyString("");
        String textA12 = StringDecoder.emptyString("");
        String textA13 = StringDecoder.emptyString("");
        String textA14 = StringDecoder.emptyString("");
        String textA15 = StringDecoder.emptyString("");

        String textA16 = StringDecoder.emptyString("");
        String textA17 = StringDecoder.emptyString("");
        String textA18 = StringDecoder.emptyString("");
        String textA19 = StringDecoder.emptyString("");
        String textA20 = StringDecoder.emptyString("");

        String textA21 = StringDecoder.emptyString("");
        String textA22 = StringDecoder.emptyString("");
        String textA23 = StringDecoder.emptyString("");
        String textA24 = StringDecoder.emptyString("");
        String textA25 = StringDecoder.emptyString("");

    }
    /**
     * Initialized separately from TextGroupA, so reading a field here runs only these ten calls.
     */
    interface TextGroupB {
        String textB1 = StringDecoder.emptyString("");
        String textB2 = StringDecoder.emptyString("");
        String textB3 = StringDecoder.emptyString("");
        String textB4 = StringDecoder.emptyString("");
        String textB5 = StringDecoder.emptyString("");

        String textB6 = StringDecoder.emptyString("");
        String textB7 = StringDecoder.emptyString("");
        String textB8 = StringDecoder.emptyString("");
        String textB9 = StringDecoder.emptyString("");
        String textB10 = StringDecoder.emptyString("");
    }

    /**
     * Same scheme again: three calls, run only when this group is first read.
     */
    interface TextGroupC {
        String textC1 = StringDecoder.emptyString("");
        String textC2 = StringDecoder.emptyString("");
        String textC3 = StringDecoder.emptyString("");
    }

}
