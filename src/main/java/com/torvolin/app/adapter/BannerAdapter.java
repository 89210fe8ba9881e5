/*
 * Supplies banner item views to LMBanners by implementing LBaseAdapter for String items, with one
 * getView call per item.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.View;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.adapter.LBaseAdapter;

public class BannerAdapter implements LBaseAdapter<String> {
    @Override
    public View getView(LMBanners banners, Context context, int i, String o) {
        return null;
    }
}
