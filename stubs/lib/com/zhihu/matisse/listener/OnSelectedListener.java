// Stand-in for Matisse (com.zhihu.matisse) OnSelectedListener, which no registry serves.
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

/**
 * Told what was picked.
 */
public interface OnSelectedListener {
    void onSelected(List<Uri> uriList, List<String> pathList);
}
