// Stand-in for the game's Mth: the math helpers used here.
package net.minecraft.util;

public final class Mth {
    public static int clamp(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
    public static float clamp(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    public static int positiveCeilDiv(int value, int divisor) { return -Math.floorDiv(-value, divisor); }
}
