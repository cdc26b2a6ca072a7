/*
 * Static helpers that resize arrays of objects, floats and ints, or rotate a range of such an
 * array in place. The copyOf*When methods return the input unchanged when i is nonzero, or when z
 * is set and the array is null. Otherwise they delegate to copyOf*, which allocates length i3 and
 * copies the first i2 elements.
 */
package unnamed;

import java.lang.reflect.Array;

public class ArrayUtils2 {
    @SuppressWarnings({"unchecked"})
    public static <T> T[] copyOfObjectsWhen(Class<T> cls, T[] tArr, int i, int i2, int i3, boolean z) {
        // Example: i=0, z=false, a 3-element tArr, i2=3 and i3=5 give a new 5-slot array whose
        // slots 3 and 4 hold fresh cls instances.
        return (z && tArr == null) || i != 0 ? tArr : copyOfObjects(cls, tArr, i2, i3);
    }

    public static float[] copyOfFloatsWhen(float[] fArr, int i, int i2, int i3, boolean z) {
        return (z && fArr == null) || i != 0 ? fArr : copyOfFloats(fArr, i2, i3);
    }

    public static int[] copyOfIntsWhen(int[] iArr, int i, int i2, int i3, boolean z) {
        return (z && iArr == null) || i != 0 ? iArr : copyOfInts(iArr, i2, i3);
    }

    /**
     * Rotates the range from i up to i3 by swapping, so the element at i2 lands at i, while i2
     * tracks where the unplaced block starts. Trace with [a,b,c,d,e], i=0, i2=2, i3=5: the swaps
     * give cbade, cdabe, cdeba, cdeab, then i4 meets i and the loop stops. When i2 equals i
     * nothing moves.
     */
    public static <T> void rotateObjects(T[] tArr, int i, int i2, int i3) {
        int i4 = i2;
        while (true) {
            if (i4 == i) {
                return;
            }
            T t = tArr[i];
            tArr[i] = tArr[i4];
            tArr[i4] = t;
            i++;
            i4++;
            if (i4 == i3) {
                i4 = i2;
            } else {
                if (i == i2) {
                    i2 = i4;
                }
            }
        }
    }

    /**
     * Same swap rotation as rotateObjects, on a float array.
     */
    public static void rotateFloats(float[] fArr, int i, int i2, int i3) {
        int i4 = i2;
        while (true) {
            if (i4 == i) {
                return;
            }
            float f = fArr[i];
            fArr[i] = fArr[i4];
            fArr[i4] = f;
            i++;
            i4++;
            if (i4 == i3) {
                i4 = i2;
            } else {
                if (i == i2) {
                    i2 = i4;
                }
            }
        }
    }

    public static void rotateInts(int[] iArr, int i, int i2, int i3) {
        int i4 = i2;
        while (true) {
            if (i4 == i) {
                return;
            }
            int i5 = iArr[i];
            iArr[i] = iArr[i4];
            iArr[i4] = i5;
            i++;
            i4++;
            if (i4 == i3) {
                i4 = i2;
            } else {
                if (i == i2) {
                    i2 = i4;
                }
            }
        }
    }

    public static float[] copyOfFloats(float[] fArr, int i, int i2) {
        float[] fArr2 = new float[i2];
        // A null source yields an all-zero array of length i2; otherwise i must fit both arrays or
        // arraycopy throws.
        if (fArr != null) {
            System.arraycopy(fArr, 0, fArr2, 0, i);
        }
        return fArr2;
    }


    @SuppressWarnings({"unchecked"})
    public static <T> T[] copyOfObjects(Class<T> cls, T[] tArr, int i, int i2) {
        // Array.newInstance creates an array whose runtime component type is cls, which makes the
        // cast hold.
        T[] tArr2 = (T[]) ((Object[]) Array.newInstance((Class<?>) cls, i2));
        if (tArr != null) {
            System.arraycopy(tArr, 0, tArr2, 0, i);
        }
        // Slots past the copied prefix get new objects from the no-argument constructor; any
        // reflective failure is rethrown wrapped in a RuntimeException.
        for (int i3 = i; i3 < i2; i3++) {
            try {
                tArr2[i3] = cls.newInstance();
            } catch (Exception e) {
                throw new RuntimeException((Throwable) e);
            }
        }
        return tArr2;
    }

    public static int[] copyOfInts(int[] iArr, int i, int i2) {
        int[] iArr2 = new int[i2];
        if (iArr != null) {
            System.arraycopy(iArr, 0, iArr2, 0, i);
        }
        return iArr2;
    }
}
