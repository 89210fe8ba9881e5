/*
 * Lets the user edit one text value and hands it back to the caller as the activity result. init
 * reads the optional content, title, desc and maxNum extras from the starting intent, fills the
 * screen and only then attaches the text watcher, so the prefilled content does not pass through
 * afterTextChanged. The watcher keeps a length counter and trims input beyond maxNum; the save
 * label returns the text under the "data" extra, while back just finishes.
 */
package com.torvolin.app.activity.edituserinfo;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.base.BaseActivity;
import com.torvolin.app.common.ActivityManager;

public class EditInfoActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.id_edit_info_instructions)
    TextView descTv;
    @BindView(R.id.id_edit_info_edit)
    EditText editText;
    @BindView(R.id.id_edit_info_num)
    TextView maxNumTv;

    /**
     * From the "maxNum" extra; 30 when that extra is absent or not an int.
     */
    private int maxNum;
    private String action;//传递过来的intent action

    @Override
    public int setLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void init() {
        // Registered here and removed in onDestroy, so the activity stays in ActivityManager for
        // its lifetime.
        ActivityManager.addActivity(this);
        Intent intent = getIntent();
        action = intent.getAction();
        String content = "";
        if (intent.hasExtra("content")) {
            content = intent.getExtras().getString("content");
            editText.setText(content);
            // Puts the cursor after the prefilled text.
            editText.setSelection(content.length());
        }
        if (intent.hasExtra("title")) {
            String title = intent.getExtras().getString("title");
            titleTv.setText(title);
        }
        if (intent.hasExtra("desc")) {
            String desc = intent.getExtras().getString("desc");
            descTv.setText(desc);
        }
        maxNum = intent.getIntExtra("maxNum", 30);
        // The counter label is written here only when the caller sent maxNum; otherwise it keeps
        // its layout text until the first edit.
        if (intent.hasExtra("maxNum")) {
            maxNumTv.setText(content.length() + "/" + maxNum);
        }

        tv_title_right.setText("保存");
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field resets the counter to zero.
        if (TextUtils.isEmpty(s)) {
            maxNumTv.setText("0/" + maxNum);
            return;
        }
        // Example with maxNum 30: 32 pasted characters are cut to 30, and that setText runs this
        // method again, which now writes 30/30.
        int Number = s.length();
        if (Number <= maxNum) {
            maxNumTv.setText(Number + "/" + maxNum);
        } else if (Number > maxNum) {
            // cut the text back to the allowed length
            editText.setText(s.toString().substring(0, maxNum));
            // Moves the cursor to the end of the trimmed text, which has exactly maxNum
            // characters.
            editText.setSelection(maxNum);
        }
    }

    @OnClick({R.id.img_back, R.id.tv_title_right})
    public void onClick(View view) {
        Intent selfIntent = getIntent();
        String name;
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.tv_title_right:
                name = editText.getText().toString();
                // Empty text shows a message and keeps the screen open with no result set.
                if (TextUtils.isEmpty(name)) {
                    showMsg("请输入修改的信息");
                    return;
                }
                // The starting intent is reused, so the caller gets its own extras and action back
                // along with data.
                setResult(RESULT_OK, selfIntent.putExtra("data", name));
                EditInfoActivity.this.finish();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }
}
