/*
 * Signs the user in with a QQ or WeChat account through the Umeng social SDK. Tapping either row
 * checks that the matching app is installed and asks Umeng for that platform's user info.
 * authListener shows a loading dialog while this runs, then sends the open id, account type,
 * nickname and avatar URL to the presenter's doLogin as JSON. Any presenter result closes the
 * screen, and error, cancel or destroy dismiss the dialog through initInjector. onActivityResult
 * must forward to UMShareAPI so the SDK receives the platform app's reply.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.callback.ResultCallback;
import com.quatatec.zuilaidian.common.RequestBodies;
import com.quatatec.zuilaidian.ui.main.presenter.LoginPresenter;
import com.quatatec.zuilaidian.utils.ShareDialogUtils;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * @Description: 登录界面
 */
@Route(path = "/main/LoginActivity")
public class LoginActivity extends BaseActivity<LoginPresenter> implements ResultCallback {
  @BindView(R.id.backImg)
  ImageView backImg;
  @BindView(R.id.llWX)
  LinearLayout mLlWX;
  @BindView(R.id.llQQ)
  LinearLayout mLlQQ;
  /**
   * Created in onStart of each login attempt and nulled once dismissed, so it is non-null only
   * while an attempt's dialog may be showing.
   */
  private Dialog loadingDialog2;//登陆

  /**
   * Sent to the server as the accountType string: "1" for QQ and "2" for WeChat.
   */
  private final int qqAccountType = 1;//qq登陆
  private final int wxAccountType = 2;//微信登陆

  @Override
  public int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  public void setActivityComponent(ActivityComponent activityComponent) {
    activityComponent.inject(this);
    // This uses presenter, so it must come after injection.
    presenter.setResultCallback(this);
  }

  @Override
  public void initData() {
    StatisticsUtils.reportLoginClick("登陆界面");
  }

  /**
   * 网络请求结果回调
   *
   * @param baseEntity {@link BaseEntity}
   */
  @Override
  public void onResult(BaseEntity baseEntity) {
    // Runs for any presenter result; the entity's code is not checked before closing.
    finish();
  }


  @OnClick({R.id.backImg, R.id.llQQ, R.id.llWX})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.llQQ:
        StatisticsUtils.reportLoginClick("QQ登陆");
        if (ShareDialogUtils.isAppInstalled(this, SHARE_MEDIA.QQ)) {
          // The reply arrives asynchronously in authListener after the user deals with the QQ app.
          UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
        } else {
          Toast.makeText(AppApplication.getInstance(), "您未安装手机QQ", Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.llWX:
        StatisticsUtils.reportLoginClick("微信登陆");
        if (ShareDialogUtils.isAppInstalled(this, SHARE_MEDIA.WEIXIN)) {
          UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        } else {
          Toast.makeText(AppApplication.getInstance(), "您未安装微信", Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.backImg:
        StatisticsUtils.reportLoginClick("返回");
        finish();
        break;
    }
  }

  UMAuthListener authListener = new UMAuthListener() {
    // Runs as each platform request starts, and each new dialog replaces the previous reference.
    @Override
    public void onStart(SHARE_MEDIA share_media) {
      //显示加载框
      loadingDialog2 = RingtoneHelper.createPhoneDialog(activity, "登录中...", true);
      loadingDialog2.show();
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
      // only the keys are logged, the values carry tokens and account ids
      Log.d("login","data=="+data.keySet());
      // Both branches build the same four keys from Umeng's normalized fields and differ only in
      // accountType. A key missing from data gives a null value.
      if (platform == SHARE_MEDIA.WEIXIN) {
        String openid = data.get("openid");
        String headimgurl = data.get("iconurl");
        String nickname = data.get("name");
        String unionid = data.get("unionid");
        String sex = data.get("gender");
        String city = data.get("city");

        HashMap<String, String> map = new HashMap<>();
        map.put("openId", openid);
        map.put("accountType", String.valueOf(wxAccountType));
        map.put("nickName", nickname);
        map.put("avatarAddress", headimgurl);
        RequestBody requestBody = RequestBodies.toJsonRequestBody(map);
        presenter.doLogin(requestBody);
      } else if (platform == SHARE_MEDIA.QQ) {
            String openid = data.get("openid");
            String headimgurl = data.get("iconurl");
            String nickname = data.get("name");
            String sex = data.get("gender");
            String city = data.get("city");

            HashMap<String, String> map =new HashMap<>();
            map.put("openId",openid);
            map.put("accountType", String.valueOf(qqAccountType));
            map.put("nickName", nickname);
            map.put("avatarAddress", headimgurl);
            RequestBody requestBody =  RequestBodies.toJsonRequestBody(map);
            presenter.doLogin(requestBody);
      }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
      if (t.getMessage().contains("没有安装应用")) {
        ToastUtils.show("没有安装应用");
      }
      // Error and cancel only dismiss the dialog, so the screen stays open for another try.
      initInjector();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
      initInjector();
    }
  };

  private void initInjector() {
    // The null check lets this run from the listener and from onDestroy without dismissing twice.
    if (loadingDialog2 != null) {
      loadingDialog2.dismiss();
      loadingDialog2 = null;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dismisses a dialog still showing after a successful login, because onComplete leaves it open
    // and onResult only calls finish.
    initInjector();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    if (requestCode == 123 && Build.VERSION.SDK_INT >= 23) {// 授权请求返回
      if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {//授权失败
        shouldShowRequestPermissionRationale(permissions[0]);
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Umeng needs this call to deliver the QQ or WeChat authorization reply to authListener.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  public void onRefreshComplete() {}
}
