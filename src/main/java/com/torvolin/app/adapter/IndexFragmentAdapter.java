/*
 * ViewPager adapter over a fixed list of ready-made page views. instantiateItem adds the page view
 * to the container and returns it as the page key, and isViewFromObject matches by identity.
 * destroyItem detaches the action listeners, stops the music image's animation and clears the
 * cover and header backgrounds before removing the view. Every page view must contain each of
 * those ids, or the findViewById results are null and destroyItem throws.
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.torvolin.app.R;

import java.util.List;

public class IndexFragmentAdapter extends PagerAdapter {
    private static final String TAG = "IndexFragmentAdapter";
    private List<View> mViews;
    public IndexFragmentAdapter(List<View> views){
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so a page must be removed in destroyItem before the
        // pager adds it again.
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container,int position,Object object){
        // Positions outside the list are ignored, and their view is then not removed.
        if(position>-1&&position<mViews.size()){
            View view =mViews.get(position);
            // Dropping the listeners stops a detached page from holding references through its
            // click handlers.
            view.findViewById(R.id.id_item_new_hot_like).setOnClickListener(null);
            view.findViewById(R.id.id_item_new_hot_comment).setOnClickListener(null);
            view.findViewById(R.id.id_item_new_hot_share).setOnClickListener(null);
            view.findViewById(R.id.id_item_new_hot_gift).setOnClickListener(null);
            view.findViewById(R.id.id_item_new_hot_add).setOnClickListener(null);
            view.findViewById(R.id.id_witem_new_hot_send).setOnClickListener(null);
            view.findViewById(R.id.id_music_img).clearAnimation();
            view.findViewById(R.id.id_item_new_hot_cover).setBackground(null);
            view.findViewById(R.id.id_item_new_hot_header).setBackground(null);
            container.removeView(view);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because the key returned by instantiateItem is the view
        // itself.
        return view == object;
    }
}
