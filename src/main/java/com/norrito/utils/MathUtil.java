/*
 * Integer helpers that pick one end of a range, where isInRange accepts its bounds in either
 * order.
 */
package com.norrito.utils;

public class MathUtil {
    public static int changeMinMax(int current, int min, int max) {
        // Example: changeMinMax(5, 0, 10) checks whether 10 lies between 5 and 0, which fails, so
        // it returns 0.
        return isInRange(current, min, max) ? max : (min < max) ? min : current;
    }

    public static int changeMinMax(int current, int min, int max, int multiplier) {
        if (max == 0) return multiplier;
        return isInRange(current, min, max) ? max : (min < max) ? min : current;
    }

    public static boolean isInRange(int min, int max, int value) {
        return (min > max) ? (value <= min && value >= max) : (value >= min && value <= max);
    }
}
