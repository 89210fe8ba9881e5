package com.torvolin.app.utils;

import com.zhihu.matisse.filter.Filter;

/**
 * Picker filter for GIFs: a GIF must be at least minWidth x minHeight pixels and at most
 * maxSize bytes to be chosen.
 */
public class GifSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }
}
