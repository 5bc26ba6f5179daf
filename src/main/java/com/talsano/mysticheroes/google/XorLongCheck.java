/*
 * Masks long values by XOR with VALID_MASK. XOR is its own inverse, so applyMask and removeMask
 * are the same step and masking twice restores the input.
 */
package com.talsano.mysticheroes.google;

public class XorLongCheck {
    public static final int ERROR_CODE = -999999;
    public static final int VALID_MASK = 285217024;

        private static long applyMask(long n) {
        return (n ^ 285217024);
    }

        /**
         * True when compare, once unmasked, equals value; for example, value 5 matches compare 5 ^
         * VALID_MASK.
         */
        public static boolean matchesMask(long value, long compare) {
        return (value == removeMask(compare));
    }

        public static void reset(long value) {
    }

        private static long removeMask(long n) {
        return (n ^ 285217024);
    }

        // Masks original when compare is -1 or unmasks to value; otherwise returns ERROR_CODE
        public static long verifyOrMask(long value, long compare, long original) {
        if (compare == -1 || matchesMask(value, compare)) {
            return applyMask(original);
        }
        return ERROR_CODE;
    }
}
