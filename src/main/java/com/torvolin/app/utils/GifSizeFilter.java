package com.torvolin.app.utils;

import com.zhihu.matisse.filter.Filter;

/**
 * Picker filter for GIFs of at least minWidth x minHeight pixels and at most maxSizeInBytes bytes.
 * The picker stand-in opens the device's gallery, which applies no filter.
 */
public class GifSizeFilter extends Filter {

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
    }
}
