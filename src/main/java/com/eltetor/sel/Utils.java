package com.eltetor.sel;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Pinyin spelling of Chinese names, for sorting them by letter.
 */
public class Utils {

    /**
     * The name in toneless pinyin, lower case, syllables run together: "北京" gives "beijing".
     * A character with several readings takes the platform's first one. Letters and digits stay
     * as they are. The transliterator comes with the platform from Android 10; on older versions
     * the name is returned unchanged.
     */
    public static String getPingYin(String name) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return name;
        }
        Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        return transliterator.transliterate(name).replaceAll("\\s+", "").toLowerCase();
    }
}
