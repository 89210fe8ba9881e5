// Stand-in for Matisse (com.zhihu.matisse) CaptureStrategy, which no registry serves.
package com.zhihu.matisse.internal.entity;

/**
 * Where a captured photo is stored: public or private storage, shared through this authority.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
