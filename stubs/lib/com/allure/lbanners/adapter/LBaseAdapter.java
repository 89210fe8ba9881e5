// Stand-in for LMBanners (com.allure.lbanners) LBaseAdapter, which no registry serves.
package com.allure.lbanners.adapter;

import android.content.Context;
import android.view.View;

import com.allure.lbanners.LMBanners;

/**
 * Builds the page view of one banner item.
 */
public interface LBaseAdapter<T> {
    View getView(LMBanners banners, Context context, int position, T data);
}
