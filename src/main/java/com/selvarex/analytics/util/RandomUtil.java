/*
 * Returns a uniform random long between two inclusive bounds. For (-600000, 600000), rangeDiff is
 * 1,200,001, so results run from -600000 to 600000.
 */
package com.selvarex.analytics.util;

import java.util.Random;

public class RandomUtil {
    public static long randomLong(long startRange, long endRange) {
        long rangeDiff = endRange - startRange + 1;
        long random = nextBounded(new Random(), rangeDiff);
        return random + startRange;
    }

    // Uniform value in [0, n), retrying to avoid modulo bias
    private static long nextBounded(Random r, long n) {
        long bits, val;
        do {
            // Clearing the sign bit leaves a non-negative 63-bit value.
            bits = (r.nextLong() << 1) >>> 1;
            val = bits % n;
        } while (bits-val+(n-1) < 0L);
        return val;
    }
}
