/*
 * Shortens counts into 万 or 亿 units for display.
 */
package com.torvolin.app.utils;

import java.text.DecimalFormat;

public class NumUtils {

    /**
     * 将数字换算成万、亿
     */
    public static String numberFilter(Integer num) {
        // 取值范围为10000 ~ 999999的，以"#万"显示(四舍五入)
        String masses = "##.#";
        // 取值大于等于1亿的，以"#亿"显示(四舍五入，保留一位小数)
        String hundred_million = "##.#";
        String number;
        if (10000<=num&&num<=999999) {
            DecimalFormat df = new DecimalFormat(masses);
            // For example, 12345 becomes 1.2345, and the "##.#" pattern gives "1.2万".
            String s = df.format(num.floatValue() / 10000);
            number = s+"万";
        }
        // 取值大于等于100万且小于1亿的，以"#万"显示(舍去小数)
        else if (1000000<=num&&num<=99999999) {
            // Integer division drops the remainder, so 1234567 becomes "123万".
            number = num/10000+"万";
        }
        else if (num>99999999) {
            DecimalFormat df = new DecimalFormat(hundred_million);
            String s = df.format(num.floatValue() / 100000000);
            number = s+"亿";
        }
        else {
            // Values below 10000, including negative ones, are shown unchanged.
            number = "" + num;
        }
        return number;
    }

}
