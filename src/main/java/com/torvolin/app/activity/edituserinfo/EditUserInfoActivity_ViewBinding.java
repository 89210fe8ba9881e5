/*
 * Wires the edit-profile screen's views into the activity's fields and routes every click on them
 * to a single handler, using ButterKnife's binding helpers. The constructor looks up each view by
 * id under a root view, assigns the field-backed ones to the activity, and attaches a debouncing
 * click listener that forwards to target.onViewClick. Clickable views are also kept in this
 * object's own fields so unbind can detach their listeners later. The constructor must run before
 * unbind, and unbind may run only once, because it clears target and a second call throws.
 */
package com.torvolin.app.activity.edituserinfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the activity and the clickable views between binding and unbinding; thirteen views get
 * listeners, and eleven activity fields are filled.
 */
public class EditUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind, which is how a repeated unbind call is detected.
     */
    private EditUserInfoActivity target;

    /**
     * Each view field below keeps a reference to one view that got a click listener, so unbind can
     * remove that listener even when the activity has no field for the view.
     */
    private View viewEditUserinfoSave;

    private View viewEditUserinfoSign;

    private View viewEditUserinfoLoc;

    private View viewEditUserinfoSex;

    private View viewEditUserinfoNick;

    private View viewEditUserinfoNum;

    private View viewIvUserinfoHeader;

    private View viewImgBack;

    private View viewTvMan;

    private View viewTvUserinfoHeader;

    private View viewTvWoman;

    private View viewTvFengmian;

    private View viewTvQuxiao;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found; the layout must already be set or the required lookups fail.
     */
    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView lookup throws if the id is absent under source, and the quoted
     * description names the field or method in that error.
     */
    public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup, so the same view instance serves as the activity
        // field, the stored reference and the listener host.
        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        // The header image is both a field and a click target, so it is found once, cast to
        // RoundedImageView for the field, and kept untyped for listener removal.
        view = Utils.findRequiredView(source, R.id.iv_userinfo_header, "field 'iv_userinfo_header' and method 'onViewClick'");
        target.iv_userinfo_header = Utils.castView(view, R.id.iv_userinfo_header, "field 'iv_userinfo_header'", RoundedImageView.class);
        viewIvUserinfoHeader = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so double
        // taps do not trigger the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every binding calls the same onViewClick, so the activity must branch on
                // v.getId() to tell the thirteen sources apart.
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_edit_userinfo_nick, "field 'id_edit_userinfo_nick' and method 'onViewClick'");
        target.id_edit_userinfo_nick = Utils.castView(view, R.id.id_edit_userinfo_nick, "field 'id_edit_userinfo_nick'", TextView.class);
        viewEditUserinfoNick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_edit_userinfo_num, "field 'id_edit_userinfo_num' and method 'onViewClick'");
        target.id_edit_userinfo_num = Utils.castView(view, R.id.id_edit_userinfo_num, "field 'id_edit_userinfo_num'", TextView.class);
        viewEditUserinfoNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_edit_userinfo_sex, "field 'id_edit_userinfo_sex' and method 'onViewClick'");
        target.id_edit_userinfo_sex = Utils.castView(view, R.id.id_edit_userinfo_sex, "field 'id_edit_userinfo_sex'", TextView.class);
        viewEditUserinfoSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_edit_userinfo_loc, "field 'id_edit_userinfo_loc' and method 'onViewClick'");
        target.id_edit_userinfo_loc = Utils.castView(view, R.id.id_edit_userinfo_loc, "field 'id_edit_userinfo_loc'", TextView.class);
        viewEditUserinfoLoc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_edit_userinfo_sign, "field 'id_edit_userinfo_sign' and method 'onViewClick'");
        target.id_edit_userinfo_sign = Utils.castView(view, R.id.id_edit_userinfo_sign, "field 'id_edit_userinfo_sign'", TextView.class);
        viewEditUserinfoSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_edit_userinfo_save, "field 'id_edit_userinfo_save' and method 'onViewClick'");
        // The save control is typed as Button, unlike the other editable rows, which are
        // TextViews.
        target.id_edit_userinfo_save = Utils.castView(view, R.id.id_edit_userinfo_save, "field 'id_edit_userinfo_save'", Button.class);
        viewEditUserinfoSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // These two layouts are fields only, with no click listener, so they have no stored view
        // field and nothing to detach in unbind.
        target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
        target.ll_tips_main = Utils.findRequiredViewAsType(source, R.id.ll_tips_main, "field 'll_tips_main'", LinearLayout.class);
        // From here on, views are bound only for clicks; the activity gets no field for them, and
        // only the local reference allows the listener to be removed.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fengmian, "method 'onViewClick'");
        viewTvFengmian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_userinfo_header, "method 'onViewClick'");
        viewTvUserinfoHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_man, "method 'onViewClick'");
        viewTvMan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_woman, "method 'onViewClick'");
        viewTvWoman = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quxiao, "method 'onViewClick'");
        viewTvQuxiao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Clears every activity field this binding set and detaches every listener it added.
     */
    @Override
    public void unbind() {
        // Reads target into a local, then nulls the field before clearing anything, so a second
        // call fails fast instead of touching null view references.
        EditUserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields stops the activity from holding the view tree after
        // unbinding; any later use of them in the activity throws NullPointerException.
        target.tv_title = null;
        target.ivBg = null;
        target.iv_userinfo_header = null;
        target.id_edit_userinfo_nick = null;
        target.id_edit_userinfo_num = null;
        target.id_edit_userinfo_sex = null;
        target.id_edit_userinfo_loc = null;
        target.id_edit_userinfo_sign = null;
        target.id_edit_userinfo_save = null;
        target.ll_sex = null;
        target.ll_tips_main = null;

        // Each anonymous listener captures target, so removing it drops that reference from the
        // view; the stored view is then nulled too.
        viewIvUserinfoHeader.setOnClickListener(null);
        viewIvUserinfoHeader = null;
        viewEditUserinfoNick.setOnClickListener(null);
        viewEditUserinfoNick = null;
        viewEditUserinfoNum.setOnClickListener(null);
        viewEditUserinfoNum = null;
        viewEditUserinfoSex.setOnClickListener(null);
        viewEditUserinfoSex = null;
        viewEditUserinfoLoc.setOnClickListener(null);
        viewEditUserinfoLoc = null;
        viewEditUserinfoSign.setOnClickListener(null);
        viewEditUserinfoSign = null;
        viewEditUserinfoSave.setOnClickListener(null);
        viewEditUserinfoSave = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTvFengmian.setOnClickListener(null);
        viewTvFengmian = null;
        viewTvUserinfoHeader.setOnClickListener(null);
        viewTvUserinfoHeader = null;
        viewTvMan.setOnClickListener(null);
        viewTvMan = null;
        viewTvWoman.setOnClickListener(null);
        viewTvWoman = null;
        viewTvQuxiao.setOnClickListener(null);
        viewTvQuxiao = null;
    }
}
