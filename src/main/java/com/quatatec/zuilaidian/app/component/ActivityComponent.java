package com.quatatec.zuilaidian.app.component;

import com.quatatec.zuilaidian.app.inject.ActivityScope;
import com.quatatec.zuilaidian.app.inject.module.ActivityModule;
import com.quatatec.zuilaidian.ui.main.activity.AboutActivity;
import com.quatatec.zuilaidian.ui.main.activity.ColorRingCatActivity;
import com.quatatec.zuilaidian.ui.main.activity.ColorRingCatMusicActivity;
import com.quatatec.zuilaidian.ui.main.activity.EditNickNameActivity;
import com.quatatec.zuilaidian.ui.main.activity.EditUserInfoActivity;
import com.quatatec.zuilaidian.ui.main.activity.LoginActivity;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.activity.MyFavoriteVideoActivity;
import com.quatatec.zuilaidian.ui.main.activity.ShowCallSetActivity;
import com.quatatec.zuilaidian.ui.main.activity.SplashActivity;
import com.quatatec.zuilaidian.ui.main.activity.VideoCategoryListActivity;
import com.quatatec.zuilaidian.ui.main.activity.contact.ConstactsSettingActivity;
import com.quatatec.zuilaidian.ui.main.activity.contact.ContactsActivity;
import com.quatatec.zuilaidian.ui.main.activity.fix.AutoFixActivity;
import com.quatatec.zuilaidian.ui.main.activity.fix.HandFixActivity;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivity;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoSortListActivity;

import dagger.Component;

/**
 * Activity-level component: one inject method per activity that has a presenter.
 */
@ActivityScope
@Component(
    modules = ActivityModule.class,
    dependencies = ApplicationComponent.class)
public interface ActivityComponent {
  void inject(MainActivity activity);
  void inject(SplashActivity activity);
  void inject(ShowCallSetActivity activity);
  void inject(AboutActivity activity);
  void inject(LoginActivity activity);
  void inject(EditUserInfoActivity activity);
  void inject(EditNickNameActivity activity);
  void inject(MyFavoriteVideoActivity activity);
  void inject(VideoCategoryListActivity activity);
  void inject(ColorRingCatActivity activity);
  void inject(ColorRingCatMusicActivity activity);
  void inject(ContactsActivity activity);
  void inject(ConstactsSettingActivity activity);
  void inject(AutoFixActivity activity);
  void inject(HandFixActivity activity);
  void inject(VideoDetailsActivity activity);
  void inject(VideoSortListActivity activity);
}
