package com.valviLor;

public class PointConvert {
    /**
     * Convert range1 value to range2 value
     *
     * @param minVal         minimum value of range 1
     * @param maxVal         maximum value of range 1
     * @param minOutputRange minimum value of range 2
     * @param maxOutputRange maximum value of range 2
     * @param e              value of range 1 to convert
     * @return the range 2 value related to the input value of range 1
     */

    public static double ConvertFromRange1ToRange2Output(float minVal,
                                                  double maxVal, double minOutputRange,
                                                  double maxOutputRange, double e) {
        // Linear map, e.g. e = 0 from [−1, 1] to [0, 1920] gives 960. Equal minVal and maxVal
        // yield Infinity or NaN, not an exception.
        return ((e - (double) minVal) / (maxVal - (double) minVal))
                * (maxOutputRange - minOutputRange) + minOutputRange;
    }
}
