/*
 * Switches between fragments in one container in response to clicks on the children of a
 * RadioGroup, and highlights the matching button. The constructor adds fragment 0 and sets itself
 * as the click listener of every child. onClick maps button ids to tab indexes and sends the find,
 * message and mine buttons to doLogin while no login info exists. changeTab adds or resumes the
 * target fragment, shows it and hides the others, then recolours the buttons. The add button never
 * switches tabs and only reports 4 to the listener.
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.torvolin.app.R;
import com.torvolin.app.bean.PauseVideoEvent;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.utils.RxBus;

import java.util.List;

public class FragmentTabAdapter implements View.OnClickListener {
	private List<Fragment> fragments; 
	private RadioGroup rgs; 
	private FragmentActivity fragmentActivity; 
	private int fragmentContentId; 
	/**
	 * Starts at 0, which matches the fragment the constructor adds.
	 */
	private int currentTab; 

	public interface OnRgsExtraCheckedChangedListener {
		void OnRgsExtraCheckedChanged(int checkedId);

		void doLogin();
	}

	private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

	public FragmentTabAdapter(FragmentActivity fragmentActivity,
			List<Fragment> fragments, int fragmentContentId, RadioGroup rgs) {
		this.fragments = fragments;
		this.rgs = rgs;
		this.fragmentActivity = fragmentActivity;
		this.fragmentContentId = fragmentContentId;
		 
		// Only the first fragment is added here; the others are added the first time changeTab
		// selects them.
		FragmentTransaction ft = fragmentActivity.getSupportFragmentManager()
				.beginTransaction();
		ft.add(fragmentContentId, fragments.get(0));
		ft.commit();

		// Each child gets this listener, and onClick uses the view id to pick the action.
		for (int i = 0; i < rgs.getChildCount(); i++) {
			rgs.getChildAt(i).setOnClickListener(this);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rb_main:
			changeTab(0);
			break;
		case R.id.rb_find:
			// Without login info the tab does not change; doLogin is called if a listener is set,
			// so with no listener the click does nothing.
			if (IAppState.Factory.build().getLoginInfo() == null) {
				if (onRgsExtraCheckedChangedListener != null)
					onRgsExtraCheckedChangedListener.doLogin();
			} else
				changeTab(1);
			break;
		case R.id.rb_add:
			// The add button keeps the current tab and passes the fixed value 4 to the listener.
			if (onRgsExtraCheckedChangedListener != null)
				onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(4);
			break;
		case R.id.rb_message:
			if (IAppState.Factory.build().getLoginInfo() == null) {
				if (onRgsExtraCheckedChangedListener != null)
					onRgsExtraCheckedChangedListener.doLogin();
			} else
				changeTab(2);
			break;
		case R.id.rb_mine:
			if (IAppState.Factory.build().getLoginInfo() == null) {
				if (onRgsExtraCheckedChangedListener != null)
					onRgsExtraCheckedChangedListener.doLogin();
			} else {
				changeTab(3);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Any tab other than 0 first posts PauseVideoEvent(false) on RxBus; tab 0 does not post it.
	 * idx must be a valid index into fragments, or fragments.get throws.
	 */
	public void changeTab(int idx) {
		if(idx != 0)
			RxBus.getDefault().post(new PauseVideoEvent(false));

		Fragment fragment = fragments.get(idx);
		FragmentTransaction ft = fragmentActivity.getSupportFragmentManager()
				.beginTransaction();

		// The lifecycle methods are called directly so the outgoing fragment pauses and an already
		// added fragment resumes; hiding and showing alone does not do this.
		getCurrentFragment().onPause();
		if (fragment.isAdded()) {
			fragment.onResume();

		} else {
			ft.add(fragmentContentId, fragment);

		}
		showTab(idx); 
		ft.commit();

		// Resets every button to gray before highlighting one, so every child must be a
		// RadioButton or the cast fails.
		for (int i = 0; i < rgs.getChildCount(); i++) {
			setRadioBtnTxtColor((RadioButton) rgs.getChildAt(i), false);
		}

		// the middle "add" button shifts the radio index of later tabs by one
		if (idx > 1) {
			// Example: changeTab(2) highlights child 3 and changeTab(3) highlights child 4, while
			// tabs 0 and 1 keep their own index.
			setRadioBtnTxtColor((RadioButton) rgs.getChildAt(idx + 1), true);
		} else {
			setRadioBtnTxtColor((RadioButton) rgs.getChildAt(idx), true);
		}

	}

	private void setRadioBtnTxtColor(RadioButton rb, boolean isSelected) {
		rb.setTextColor(ContextCompat.getColor(fragmentActivity,
				isSelected ? R.color.white : R.color.text_gray));
	}

	private void showTab(int idx) {
		// Commits one show or hide transaction per fragment, then records idx as the current tab
		// that getCurrentFragment reads.
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			FragmentTransaction ft = fragmentActivity.getSupportFragmentManager()
					.beginTransaction();
			if (idx == i) {
				ft.show(fragment);
			} else {
				ft.hide(fragment);
			}
			ft.commit();
		}
		currentTab = idx;
	}

	public int getCurrentTab() {
		return currentTab;
	}

	public Fragment getCurrentFragment() {
		return fragments.get(currentTab);
	}

	public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
		return onRgsExtraCheckedChangedListener;
	}

	public void setOnRgsExtraCheckedChangedListener(
			OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
		this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
	}

}
