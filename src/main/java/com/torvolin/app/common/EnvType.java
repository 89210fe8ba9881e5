/*
 * Integer codes for build environments. The values 1, 3, 5 and 6 are not consecutive, so compare
 * against the constants rather than by range.
 */
package com.torvolin.app.common;

public class EnvType {
    /**
     * 联调
     */
    public static final int DEVELOP = 1;
    /**
     * 功能
     */
    public static final int TEST = 3;
    /**
     * 预生产
     */
    public static final int UAT = 5;
    /**
     * 生产
     */
    public static final int PRODUCT = 6;

}
