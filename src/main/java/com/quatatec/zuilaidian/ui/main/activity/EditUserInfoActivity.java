/*
 * Shows and edits the signed-in user's avatar and nickname. initData reads both from
 * UserPreferences and registers this activity as the presenter's result callback. Tapping the
 * avatar opens a single-image circular crop picker, and tapping the nickname row opens
 * EditNickNameActivity. A picked image is shown at once and uploaded as a multipart form. When the
 * presenter reports code "100", the returned message becomes the new avatar address and a full
 * profile update is sent; code "101" shows a success toast.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.callback.ResultCallback;
import com.quatatec.zuilaidian.common.RequestBodies;
import com.quatatec.zuilaidian.ui.main.presenter.EditNickNamePresenter;
import com.quatatec.zuilaidian.utils.GlideImageLoader;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;
import com.quatatec.zuilaidian.widget.titlebar.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@Route(path = "/main/EditUserInfoActivity")
public class EditUserInfoActivity extends BaseActivity<EditNickNamePresenter> implements ResultCallback {
  @BindView(R.id.title_bar)
  TitleBar mTitleBar;
  @BindView(R.id.ivHeadImg)
  ImageView mIvHeadImg;
  @BindView(R.id.ivEditInfo)
  ImageView mIvEditInfo;
  @BindView(R.id.llNickVw)
  View llNickVw;
  @BindView(R.id.tvNickName)
  TextView mTvNickName;

  private String headImgPath;
  private String nickName;
  UserPreferences userInfo;

  /**
   * Result codes the presenter passes to onResult, compared as strings against BaseEntity.code.
   */
  public static final String CODE_UPLOAD_AVATAR = "100";
  public static final String CODE_SAVE_SUCCESS = "101";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_edit_userinfo;
  }

  @Override
  public void setActivityComponent(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  protected void initData() {
    userInfo = new UserPreferences();
    headImgPath = userInfo.getAvatarAddress();
    nickName = userInfo.getNickName();
    // This must come before any upload, or onResult would not reach this activity.
    presenter.setResultCallback(this);
    GlideImageLoader.disPlayHeadImg(activity, headImgPath, mIvHeadImg);
    mTvNickName.setText(nickName);

    // The picker is a shared singleton, so the loader set here and the crop options set on click
    // stay in effect for later uses.
    ImagePicker imagePicker = ImagePicker.getInstance();
    imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
  }

  @OnClick({R.id.ivEditInfo, R.id.llNickVw})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ivEditInfo://点击头像
        if (com.lzy.imagepicker.util.Utils.existSDCard()) {
          File appDir = new File(Environment.getExternalStorageDirectory(), "/DCIM/camera/");
          ImagePicker.getInstance().setCropCacheFolder(appDir);
        }
        // The crop frame is a square 100 px narrower than the screen, for example 980 by 980 on a
        // 1080 px wide screen.
        ImagePicker.getInstance().setFocusWidth(screenWidth - 100);
        ImagePicker.getInstance().setFocusHeight(screenWidth - 100);
        ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);
        // With the circle style and saveRectangle false, the saved crop is the circle rather than
        // the full square.
        ImagePicker.getInstance().setSaveRectangle(false);
        ImagePicker.getInstance().setSelectLimit(1);
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setCrop(true);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 0);
        break;
      case R.id.llNickVw://编辑昵称
        Intent intent1 = new Intent(activity, EditNickNameActivity.class);
        // Both current values are passed along, and the nickname screen's result comes back
        // through onActivityResult under the same request code 0.
        intent1.putExtra("nick_param", nickName);
        intent1.putExtra("head_img", headImgPath);
        startActivityForResult(intent1, 0);
        break;
    }
  }

  /**
   * 网络请求结果回调
   *
   * @param baseEntity {@link BaseEntity}
   */
  @Override
  public void onResult(BaseEntity baseEntity) {
    if (CODE_UPLOAD_AVATAR.equals(baseEntity.code)){//上传图片
      // For an upload reply the message carries the stored avatar address, which replaces the
      // local file path set when the image was picked.
      headImgPath = baseEntity.message;
      initInjector();
    }else if (CODE_SAVE_SUCCESS.equals(baseEntity.code)){//保存成功
      ToastUtils.show("设置成功");
    }
  }

  private void initInjector() {
    // All three profile fields are sent together. The nickname is the value loaded in initData,
    // and the signature is re-read from preferences.
    HashMap<String, String> map = new HashMap<>();
    map.put("avatarAddress", headImgPath);
    map.put("nickName", nickName);
    map.put("signature", userInfo.getSignature());
    RequestBody requestBody = RequestBodies.toJsonRequestBody(map);
    presenter.updateUserInfo2(requestBody);
  }

  public void onRefreshComplete() {}

  @Override
  protected void onResume() {
    super.onResume();
  }

  private void uploadAvatar(String path){
    // Wraps the file as a multipart form, with the part "file" sent as image/png and a "fileType"
    // part of 1. The presenter's reply arrives later in onResult with code "100".
    File file = new File(path);
    // 创建RequestBody
    // 其中MediaType.parse()里面是上传的文件类型。
    MultipartBody body = new MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file))
            .addFormDataPart("fileType","1") // 文件类型：1-用户头像
            .build();
    presenter.uploadFile(body);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1004 is the result code the image picker returns with its selection under
    // "extra_result_items". Only the first item is used, since the selection limit is 1.
    if (resultCode == 1004) {//选择图片回调
      if (data != null) {
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        if (images != null && images.size() > 0) {
          headImgPath = images.get(0).path;
          GlideImageLoader.disPlayHeadImg(activity, images.get(0).path, mIvHeadImg);
          // The upload starts after the local preview, so the new image shows before the server
          // replies.
          uploadAvatar(headImgPath);
        }
      }
    }else if (resultCode == 1){
      // Any screen that returns result code 1 closes this one as well.
      finish();
    }
  }
}
