/*
 * A fragment that shows a three-column grid backed by a WorkAdapter, which starts with an empty
 * list; nothing here adds items to it. init uses both the bound recyclerview and activity, so both
 * must be set before it runs.
 */
package com.torvolin.app.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.adapter.WorkAdapter;
import com.torvolin.app.base.BaseFragment;

import java.util.ArrayList;

public class WorkFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private WorkAdapter workAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void init() {
        recyclerview.setLayoutManager(new GridLayoutManager(activity,3));
        workAdapter = new WorkAdapter(activity, new ArrayList<>());
        recyclerview.setAdapter(workAdapter);
    }
}
