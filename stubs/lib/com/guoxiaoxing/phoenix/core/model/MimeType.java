// Stand-in for the Phoenix picker (com.guoxiaoxing.phoenix) MimeType, which no registry serves.
package com.guoxiaoxing.phoenix.core.model;

/**
 * The kinds of media the picker can offer.
 */
public final class MimeType {

    private MimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
