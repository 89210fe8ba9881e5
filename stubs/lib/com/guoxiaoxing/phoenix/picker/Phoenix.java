// Stand-in for the Phoenix picker (com.guoxiaoxing.phoenix) Phoenix, which no registry serves.
package com.guoxiaoxing.phoenix.picker;

import android.content.Intent;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.util.List;

/**
 * Entry point: {@link #with()} starts the options of a pick, {@link #result(Intent)} reads what
 * was picked from the result Intent.
 */
public final class Phoenix {

    private Phoenix() {
    }

    public static PhoenixOption with() {
        return new PhoenixOption();
    }

    /** The picked files of a result Intent; empty if there is none. */
    public static List<MediaEntity> result(Intent data) {
        return PhoenixOption.readResult(data);
    }
}
