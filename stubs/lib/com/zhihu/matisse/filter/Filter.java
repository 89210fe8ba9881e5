// Stand-in for Matisse (com.zhihu.matisse) Filter, which no registry serves.
package com.zhihu.matisse.filter;

/**
 * Base of the selection filters handed to SelectionCreator.addFilter.
 */
public abstract class Filter {
    /** One kilo: sizes are given as n * K * K bytes. */
    public static final int K = 1024;
}
