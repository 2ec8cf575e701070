/*
 * Edits the user's nickname, prefilled from the intent, with a live counter against a 10-character
 * limit. Tapping the title bar's right text trims and checks the name, then sends it through the
 * presenter together with the avatar address from the intent and the signature stored in
 * UserPreferences. The presenter reports back through onResult, where only code "101" hides the
 * keyboard, sets result 1 and closes the screen.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lzy.imagepicker.ImagePicker;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.callback.ResultCallback;
import com.quatatec.zuilaidian.common.RequestBodies;
import com.quatatec.zuilaidian.ui.main.presenter.EditNickNamePresenter;
import com.quatatec.zuilaidian.utils.AppInfo;
import com.quatatec.zuilaidian.utils.GlideImageLoader;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;
import com.quatatec.zuilaidian.widget.titlebar.TitleBar;

import java.util.HashMap;

import okhttp3.RequestBody;

@Route(path = "/main/EditNickNameActivity")
public class EditNickNameActivity extends BaseActivity<EditNickNamePresenter> implements ResultCallback {

    /**
     * Response codes compared with BaseEntity.code in onResult; only CODE_SUCCESS is acted on.
     */
    public static final String CODE_FAILURE = "100";
    public static final String CODE_SUCCESS = "101";

    /**
     * Intent keys read in initData for the avatar address and the current nickname.
     */
    public static final String EXTRA_HEAD_IMG = "head_img";
    public static final String EXTRA_NICK_PARAM = "nick_param";

    @BindView(R.id.ivClearName)
    ImageView mIvClearName;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tvNickName)
    EditText mTvNickName;
    @BindView(R.id.tvNameNum)
    TextView tvNameNum;

    UserPreferences userPrefs;
    private String nickName;
    private String avatarUrl;

    public void netError() {


    }


    @Override
    public void setActivityComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_nickname;
    }


    @Override
    protected void initData() {

        userPrefs = new UserPreferences();
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());

        presenter.setResultCallback(this);

        // If the nickname extra is null or empty, the field stays blank and the counter keeps its
        // layout text.
        nickName = getIntent().getStringExtra(EXTRA_NICK_PARAM);
        avatarUrl = getIntent().getStringExtra(EXTRA_HEAD_IMG);

        if (!TextUtils.isEmpty(nickName)) {
            mTvNickName.setText(nickName);
            tvNameNum.setText(nickName.length() + "/10");
        }
        mTitleBar.getRightTextView().setOnClickListener(this::onSubmit);
        mTvNickName.addTextChangedListener(new TextWatcher() {
            // Skips nested callbacks while one is still running.
            boolean isUpdating = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isUpdating) {
                    return;
                }
                isUpdating = true;
                int length = s.length();
                tvNameNum.setText(length + "/10");
                // Over 10 characters only triggers a warning toast; the text is not cut, and
                // onSubmit rejects it.
                if (length > 10) {
                    ToastUtils.show("已超出最大字符");
                }

                isUpdating = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void onSubmit(View view) {
        // Trimmed before the checks, so "  ab " counts as 2 characters and is sent as "ab".
        nickName = mTvNickName.getText().toString().trim();

        if (nickName.length() == 0) {
            showToast("请输入昵称~");
            return;
        }
        // An 11-character name is rejected here without calling the server.
        if (nickName.length() > 10) {
            ToastUtils.show("昵称已超出最大字符");
            return;
        }

        updateUserInfo();
    }


    @OnClick({R.id.ivClearName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClearName:
                mTvNickName.setText("");
                break;
        }
    }


    @Override
    public void onResult(BaseEntity entity) {
        // Any other code is ignored: the screen stays open and shows no message.
        if (CODE_SUCCESS.equals(entity.code)) {
            AppInfo.hideKeyboard(this, mTvNickName);
            showToast("更新成功~");
            // Result code 1 with an empty intent tells the caller the name changed.
            setResult(1, new Intent());
            finish();
        }

    }

    private void updateUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        // All three profile fields are sent together; the stored signature is re-sent as it is, so
        // only the name changes.
        params.put("avatarAddress", avatarUrl);
        params.put("nickName", nickName);
        params.put("signature", userPrefs.getSignature());
        RequestBody requestBody = RequestBodies.toJsonBody(params);
        presenter.updateUserInfo2(requestBody);
    }
}
