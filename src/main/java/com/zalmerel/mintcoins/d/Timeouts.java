/*
 * Three shared timeout constants in ascending order for callers to choose from.
 */
package com.zalmerel.mintcoins.d;

public class Timeouts {
    public static final int SHORT_TIMEOUT = 2000;
    public static final int MEDIUM_TIMEOUT = 5000;
    public static final int LONG_TIMEOUT = 10000;
}
