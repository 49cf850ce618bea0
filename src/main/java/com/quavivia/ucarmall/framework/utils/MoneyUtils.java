/*
 * Does arithmetic on doubles through BigDecimal and formats amounts held in cents as text with a
 * unit suffix. divide rounds up, away from zero, at the requested scale. The formatters pick the
 * unit by size: below 1,000,000 cents they show yuan with up to two decimals, and from there on
 * the ten-thousand-yuan unit with up to four.
 */
package com.quavivia.ucarmall.framework.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MoneyUtils {
    private MoneyUtils() {
    }

    /**
     * 提供（相对）精确的加法运算。
     *
     * @param d1 被加数
     * @param d2 加数
     * @return 两个参数的和
     */
    public static double add(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(d1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(d2));
        return b1.add(b2).doubleValue();
    }


    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字按远离零的方向进位。
     *
     * @param d1    被除数
     * @param d2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divide(double d1, double d2, int scale) {
        // new BigDecimal(double) takes the exact binary value of the double. A zero divisor makes
        // divide throw ArithmeticException.
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        return b1.divide(b2, scale, BigDecimal.ROUND_UP).doubleValue();
    }

    /**
     * 将分为单位的转成元
     */
    public static String formatMoney(double price) {
        // For example, 123456 becomes "1234.56" with the yuan suffix, and 2500000 divided by
        // 1000000 becomes "2.5" with the ten-thousand suffix, since "#" drops trailing zeros.
        if (price < 1000000) {
            DecimalFormat df = new DecimalFormat("#.##");
            return df.format(divide(price, 100.00, 2)) + "元";
        } else {
            DecimalFormat df = new DecimalFormat("#.####");
            return df.format(divide(price, 1000000.00, 4)) + "万";
        }
    }
    /**
     * An empty or null string gives "0" with the yuan suffix. Text that is not a number makes
     * Double.parseDouble throw NumberFormatException.
     */
    public static String formatMoney(String price){
        if(TextUtils.isEmpty(price)){
            return "0" + "元";
        }

        return formatMoney(Double.parseDouble(price));
    }

    /**
     * 提供（相对）精确的减法运算。
     *
     * @param d1 被减数
     * @param d2 减数
     * @return 两个参数的差
     */
    public static double subtract(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(d1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(d2));
        return b1.subtract(b2).doubleValue();
    }
    /**
     * Same thresholds and rounding as formatMoney, but the large-amount suffix adds the yuan
     * character after the ten-thousand one.
     */
    public static String formatMoneyWithUnit(String price){
        if(TextUtils.isEmpty(price)){
            return "0" + "元";
        }

        double priceDouble = Double.parseDouble(price);
        if (priceDouble < 1000000) {
            DecimalFormat df = new DecimalFormat("#.##");
            return df.format(divide(priceDouble, 100.00, 2)) + "元";
        } else {
            DecimalFormat df = new DecimalFormat("#.####");
            return df.format(divide(priceDouble, 1000000.00, 4)) + "万元";
        }
    }

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param d1 被乘数
     * @param d2 乘数
     * @return 两个参数的积
     */
    public static double multiply(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(d1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(d2));
        return b1.multiply(b2).doubleValue();
    }
}
