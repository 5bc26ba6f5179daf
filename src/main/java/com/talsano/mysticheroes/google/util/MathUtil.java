package com.talsano.mysticheroes.google.util;

import java.text.DecimalFormat;
import java.util.Random;

public class MathUtil {
    // ------ Static Variables ------
    
    public static final double PI             = Math.PI;
    public static final double PI_SQUARED     = Math.PI*Math.PI;
    
    public static final double HALF_PI        = PI/2.0;
    public static final double TWO_PI         = PI*2.0;
    public static final double THREE_HALF_PI  = PI*3.0/2.0;
    
    // ------ Trig Coefficients ------
    
    private static final double SIN_COEF_A    = -0.4052847345693511;
    private static final double FOUR_OVER_PI  = 4.0/PI;
    private static final double SIN_SHAPE     = 0.225;
    
    private static final double ATAN_COEF_A   = -0.048129527683101345;
    private static final double ATAN_COEF_B   = -0.3438359939479152;
    private static final double ATAN_COEF_C   = 0.9627618484259132;
    private static final double ATAN_COEF_D   = 1.0013894086010704;
    private static final double ATAN_COEF_E   = 0.280872;
    
    // ------ Trig Approximations ------
    
    /**
     * Fast cosine approximation.
     * Calls {@link #sin(double)} with a shifted angle.
     * 
     * @param x The angle in radians.
     * @return The cosine of the angle.
     */
    public static final double cos (double x) {
        // sin is only shaped for [-π, π]. Both branches are sin(x + π/2) up to a full turn, which
        // keeps the argument in range for x in [-3π/2, 5π/2].
        return sin((x) > HALF_PI ? x-THREE_HALF_PI : x+HALF_PI);
    }
    
    /**
     * Fast sine approximation.
     * 
     * @param x The angle in radians.
     * @return The sine of the angle.
     */
    public static final double sin (double x) {
        // This is the parabola 4x/π - 4x|x|/π², which is exact at 0, ±π/2 and ±π. For example, x =
        // π/2 gives 2 - 1 = 1. There is no range reduction, so inputs outside [-π, π] drift away
        // from sine.
        x = (SIN_COEF_A*x)*Math.abs(x)+FOUR_OVER_PI*x;
        // This correction pulls the parabola toward the sine curve while keeping 0 and ±1 exact.
        // For example, at y = 1 it gives 0.225·(1 - 1) + 1 = 1.
        return (SIN_SHAPE)*(Math.abs(x)*x-x)+x;
    }
    
    /**
     * Fast tangent approximation.
     * Calls {@link #sin(double)} and {@link #cos(double)}.
     * 
     * @param x The angle in radians.
     * @return The tangent of the angle.
     */
    public static final double tan (double x) {
        // Near ±π/2 the approximate cosine nears zero, so the result grows without bound or
        // becomes infinite.
        return sin(x)/cos(x);
    }
    
    /**
     * Quickish arc sine approximation.
     * 
     * @param x The ratio of two sides of a right triangle.
     * @return The corresponding angle in radians.
     */
    public static final double asin (double x) {
        // For |x| > 1 the square root is NaN, so the result is NaN. At x = 0 signum is 0, giving
        // 0. At x = 1 it gives about 1.5722, against π/2 ≈ 1.5708.
        return Math.signum(x)*(ATAN_COEF_D-Math.sqrt(1-x*x))+
                (ATAN_COEF_C+Math.abs(x)*(ATAN_COEF_B+ATAN_COEF_A*Math.abs(x)))*x;
    }
    
    /**
     * Quickish arc cosine approximation.
     * Just calls asin.
     * 
     * @param x The ratio of two sides of a right triangle.
     * @return The corresponding angle in radians.
     */
    public static final double acos (double x) {
        // This inherits the error of asin and its NaN outside [-1, 1].
        return HALF_PI-asin(x);
    }
    
    /**
     * Quickish arc tangent approximation.
     * 
     * @param x The ratio of two sides of a right triangle.
     * @return The corresponding angle in radians.
     */
    public static final double atan (double x) {
        // For |x| < 1 the form is x / (1 + 0.28x²). Otherwise it uses the complementary form. At x
        // = 1 that gives π/2 - 1/1.28 ≈ 0.7895, against π/4 ≈ 0.7854.
        return Math.abs(x)<1.0 ? x/(ATAN_COEF_E*x*x+1):
                Math.signum(x)*HALF_PI-x/(x*x+ATAN_COEF_E);
    }
    
    // ------ Square Root Approximations ------
    
    /**
     * Quickish reciprocal square root approximation:
     * a bit-level initial guess refined by one Newton step.
     * 
     * @param x Value of which to take the reciprocal square root.
     * @return Approximate 1/sqrt(x).
     */
    public static final double inverseSqrt (double x) {
        // The same bit-level guess y is recomputed three times and fed into one Newton step,
        // y·(1.5 - 0.5·x·y²). The result is meaningful only for positive x.
        return Double.longBitsToDouble(0x5fe6ec85e7de30daL-(Double.doubleToRawLongBits(x)>>1))
                *(1.5-0.5*x*Double.longBitsToDouble(0x5fe6ec85e7de30daL-
                (Double.doubleToRawLongBits(x)>>1))*Double.longBitsToDouble(0x5fe6ec85e7de30daL-
                        (Double.doubleToRawLongBits(x)>>1)));
    }
    
    /**
     * Quickish square root approximation.
     * Calculates the reciprocal square root and multiplies it by x.
     * 
     * @param x Value of which to take the square root.
     * @return Approximate sqrt(x).
     */
    public static final double sqrt (double x) {
        return inverseSqrt(x)*x;
    }

    /**
     * All seeded methods share this counter. Each call reseeds with the counter and then
     * increments it, so the results depend only on the last setSeed value and the number of seeded
     * calls since.
     */
    private static long seed;
    
    private static Random random = new Random();
    private static Random random2 = new Random();
    
    public static int nextSeededInt(int amount){
    	random.setSeed(seed++);
    	// nextInt may be negative and % keeps the sign, so the result lies in (-amount, amount).
    	// An amount of 0 throws ArithmeticException.
    	return random.nextInt() % amount;
    }

    public static boolean rollPercent(int rate){
    	// Each roll uses one seed step. A rate of 0 or less is never true, and a rate of 100 or
    	// more is always true.
    	int result = nextSeededNonNegative(100);
    	return (result < rate);
    }
    
    public static boolean rollPercentAlt(int rate){
    	int result = nextSeededNonNegative(100);
    	return (result < rate);
    }

    public static boolean rollPercentUnseeded(int rate){
    	int result = nextNonNegative(100); 
    	return (result < rate);
    }
    
    public static boolean rollPermille(int rate){
    	int result = nextNonNegative(1000); 
    	return (result < rate);
    }
    
    public static boolean rollPermilleSeeded(int rate){
    	int result = nextSeededNonNegative(1000); 
    	return (result < rate);
    }

    public static void setSeed(long seed) {
		MathUtil.seed = seed;
		random.setSeed(seed);
	}
    
    public static int nextSeededIntAlt(int amount){
    	random.setSeed(seed++);
    	return random.nextInt() % amount;
    }
    
    public static int nextSeededNonNegative(int amount){
    	random.setSeed(seed++);
    	// The unsigned shift clears the sign bit, so the result lies in [0, amount).
    	return (random.nextInt() >>> 1) % amount;
    }
    
    public static int nextNonNegative(int amount){
    	// random2 is never seeded, so these rolls do not advance the shared seed counter.
    	return (random2.nextInt() >>> 1) % amount;
    }
    
    public static int nextPowerOfTwo(int value) {
		// Smearing the highest set bit rounds up to a power of two, and an exact power returns
		// itself. For example, 5 becomes 4, then 7, then 8, and 8 becomes 7, then 8. Zero is
		// special-cased to 1.
		if (value == 0) return 1;
		value--;
		value |= value >> 1;
		value |= value >> 2;
		value |= value >> 4;
		value |= value >> 8;
		value |= value >> 16;
		return value + 1;
	}
	
	public static String abbreviate (String face) {
		// Strings longer than 5 characters keep the first 5 and gain "..". A null argument throws
		// NullPointerException.
		if (face.length() > 5) { return face.substring(0, 5) +".."; }
		return face;
	}
	
	public static int randomRange(int min, int max) {
        // Both bounds are inclusive. For example, min 3 and max 5 give 3·[0,1) + 3, which
        // truncates to 3, 4 or 5.
        return (int) (((max - min) + 1) * Math.random() + min);
    }
	
	public static int randomUpTo(int max) {
		// Both 0 and max are possible results.
		return (int) (Math.random() * (max + 1));
	}
	
	public static String formatFloat(float f) {
		String af = new DecimalFormat("#######.00").format(f);
        // The pattern drops the integer zero, so 0.5 formats as ".50", and the prefix turns it
        // into "0.50". The decimal separator follows the default locale.
        if (!Character.isDigit(af.charAt(af.startsWith("-") ? 1 : 0))) { af = af.startsWith("-") ? "-0" + af.substring(1) : "0" + af; }
		return af;
	}
	
	public static String formatDouble(double d) {
		String ad = new DecimalFormat("#######.00").format(d);
        if (!Character.isDigit(ad.charAt(ad.startsWith("-") ? 1 : 0))) { ad = ad.startsWith("-") ? "-0" + ad.substring(1) : "0" + ad; }
		return ad;
	}
	
	public static boolean getBit(int[] bytearray, int bitnumber) {
	    // Each int stores 31 bits and leaves the sign bit unused. For example, bit 40 is element
	    // 1, bit 9.
	    return ((bytearray[bitnumber / 31] >> (bitnumber % 31)) & 0x1) == 0x1;
	}
	
	public static void setBit(int[] bytearray, int bitnumber) {
	    bytearray[bitnumber / 31] |= 0x1 << (bitnumber % 31);
	}
	
	public static boolean getBit(long bitmap, int bitnumber) {
		return ((bitmap >> bitnumber) & 0x1) == 0x1;
	}
	
	public static long setBit(long bitmap, int bitnumber) {
		return (0x1L << bitnumber) | bitmap;
	}
	
	public static boolean getBit(int bitmap, int bitnumber) {
		return ((bitmap >> bitnumber) & 0x1) == 0x1;
	}
	
	public static int setBit(int bitmap, int bitnumber) {
		return (0x1 << bitnumber) | bitmap;
	}
}
