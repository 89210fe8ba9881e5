/*
 * Edits one short text value, read from either the nick or the sign preference, and hands the
 * edited text back to the caller. The intent action picks which preference fills the box, optional
 * title and desc extras label the screen, and maxNum caps the length. The text watcher keeps a
 * length counter current and cuts off anything beyond the cap. Save returns the text under the
 * data extra with RESULT_OK.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

public class EditInfoActivity extends BaseActivity implements TextWatcher {

    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_toolbar_title)
    TextView titleTv;
    @ViewInject(R.id.id_toolbar_rightTv)
    TextView rightTv;
    @ViewInject(R.id.id_edit_info_edit)
    EditText editText;
    @ViewInject(R.id.id_edit_info_num)
    TextView maxNumTv;
    @ViewInject(R.id.id_edit_info_instructions)
    TextView descTv;
    private String action;
    private int maxNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initTitle() {
        Intent intent = getIntent();
        action = intent.getAction();
        String key = "nick";
        // Any action other than nick, null included, reads the sign preference.
        if ("nick".equals(action)) {
            key = "nick";
        } else {
            key = "sign";
        }
        String info = SharedPreferencesManager.readStringFormPreferences(key);
        editText.setText(info);
        // Puts the cursor at the end of the loaded text.
        editText.setSelection(info.length());
        if (intent.hasExtra("title")) {
            String title = intent.getExtras().getString("title");
            titleTv.setText(title);
        }

        if (intent.hasExtra("desc")) {
            String desc = intent.getExtras().getString("desc");
            descTv.setText(desc);
        }

        // maxNum comes from this extra, or falls back to 20 when the extra is absent.
        maxNum = intent.getIntExtra("maxNum", 20);
        if (intent.hasExtra("maxNum")) {
            // The counter starts filled only when maxNum was passed; otherwise it stays as laid
            // out until the first edit.
            maxNumTv.setText(info.length() + "/" + maxNum);
        }

        rightTv.setText("保存");
    }

    @Override
    public void initView() {
        // Registered with ActivityManager here and removed again in onDestroy.
        ActivityManager.addActivity(this);
        editText.addTextChangedListener(this);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick({R.id.id_toolbar_rightTv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_toolbar_rightTv:
                String info = editText.getText().toString();
                if (TextUtils.isEmpty(info)) {
                    ToastUtils.showShortToast(this, "请输入修改的信息");
                    return;
                }
                // The text goes back as the data extra on the launching intent itself. Empty text
                // was turned away above, so the caller never receives an empty value.
                setResult(RESULT_OK, getIntent().putExtra("data", info));
                finish();
                break;

        }

    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text shows a zero count.
        if (TextUtils.isEmpty(s)) {
            maxNumTv.setText("0/" + maxNum);
            return;
        }
        int length = s.length();
        // Over the cap, the text is cut to its first maxNum characters. setText re-enters this
        // method with the shorter text, and that call updates the counter: pasting 25 characters
        // with maxNum 20 leaves 20 and shows 20/20.
        if (length <= maxNum) {
            maxNumTv.setText(length + "/" + maxNum);
        } else if (length > maxNum) {
            editText.setText(s.toString().substring(0, maxNum));
            editText.setSelection(maxNum);
        }
    }
}
