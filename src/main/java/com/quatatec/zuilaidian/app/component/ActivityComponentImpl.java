package com.quatatec.zuilaidian.app.component;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.api.UpdateApi;
import com.quatatec.zuilaidian.app.inject.module.ActivityModule;
import com.quatatec.zuilaidian.app.inject.module.ActivityModuleFactory;
import com.quatatec.zuilaidian.base.ModelInjector;
import com.quatatec.zuilaidian.ui.main.activity.AboutActivity;
import com.quatatec.zuilaidian.ui.main.activity.AboutActivity_MembersInjector;
import com.quatatec.zuilaidian.ui.main.activity.ColorRingCatActivity;
import com.quatatec.zuilaidian.ui.main.activity.ColorRingCatActivity_MembersInjector;
import com.quatatec.zuilaidian.ui.main.activity.ColorRingCatMusicActivity;
import com.quatatec.zuilaidian.ui.main.activity.ColorRingCatMusicActivity_MembersInjector;
import com.quatatec.zuilaidian.ui.main.activity.EditNickNameActivity;
import com.quatatec.zuilaidian.ui.main.activity.EditNickNameActivity_MembersInjector;
import com.quatatec.zuilaidian.ui.main.activity.EditUserInfoActivity;
import com.quatatec.zuilaidian.ui.main.activity.EditUserInfoActivity_MembersInjector;
import com.quatatec.zuilaidian.ui.main.activity.LoginActivity;
import com.quatatec.zuilaidian.ui.main.activity.LoginActivity_MembersInjector;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity_MembersInjector;
import com.quatatec.zuilaidian.ui.main.activity.MyFavoriteVideoActivity;
import com.quatatec.zuilaidian.ui.main.activity.MyFavoriteVideoActivity_MembersInjector;
import com.quatatec.zuilaidian.ui.main.activity.ShowCallSetActivity;
import com.quatatec.zuilaidian.ui.main.activity.ShowCallSetActivity_MembersInjector;
import com.quatatec.zuilaidian.ui.main.activity.SplashActivity;
import com.quatatec.zuilaidian.ui.main.activity.SplashActivity_MembersInjector;
import com.quatatec.zuilaidian.ui.main.activity.VideoCategoryListActivity;
import com.quatatec.zuilaidian.ui.main.activity.VideoCategoryListActivity_MembersInjector;
import com.quatatec.zuilaidian.ui.main.activity.contact.ConstactsSettingActivity;
import com.quatatec.zuilaidian.ui.main.activity.contact.ConstactsSettingActivity_MembersInjector;
import com.quatatec.zuilaidian.ui.main.activity.contact.ContactsActivity;
import com.quatatec.zuilaidian.ui.main.activity.contact.ContactsActivity_MembersInjector;
import com.quatatec.zuilaidian.ui.main.activity.fix.AutoFixActivity;
import com.quatatec.zuilaidian.ui.main.activity.fix.AutoFixActivity_MembersInjector;
import com.quatatec.zuilaidian.ui.main.activity.fix.HandFixActivity;
import com.quatatec.zuilaidian.ui.main.activity.fix.HandFixActivity_MembersInjector;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivity;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivityInjector;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoSortListActivity;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoSortListActivityInjector;
import com.quatatec.zuilaidian.ui.main.model.AutoFixModel;
import com.quatatec.zuilaidian.ui.main.model.AutoFixModelFactory;
import com.quatatec.zuilaidian.ui.main.model.AutoFixModelMembersInjector;
import com.quatatec.zuilaidian.ui.main.model.ColorRingActivityModel;
import com.quatatec.zuilaidian.ui.main.model.ColorRingActivityModelFactory;
import com.quatatec.zuilaidian.ui.main.model.ColorRingActivityModelMembersInjector;
import com.quatatec.zuilaidian.ui.main.model.ConstactsModel;
import com.quatatec.zuilaidian.ui.main.model.ConstactsModelFactory;
import com.quatatec.zuilaidian.ui.main.model.ConstactsModelMembersInjector;
import com.quatatec.zuilaidian.ui.main.model.EditUserInfoModel;
import com.quatatec.zuilaidian.ui.main.model.EditUserInfoModelFactory;
import com.quatatec.zuilaidian.ui.main.model.EditUserInfoModelMembersInjector;
import com.quatatec.zuilaidian.ui.main.model.LoginModel;
import com.quatatec.zuilaidian.ui.main.model.LoginModelFactory;
import com.quatatec.zuilaidian.ui.main.model.LoginModelMembersInjector;
import com.quatatec.zuilaidian.ui.main.model.MainModel;
import com.quatatec.zuilaidian.ui.main.model.MainModelFactory;
import com.quatatec.zuilaidian.ui.main.model.MainModelMembersInjector;
import com.quatatec.zuilaidian.ui.main.model.MyFavoriteModel;
import com.quatatec.zuilaidian.ui.main.model.MyFavoriteModelFactory;
import com.quatatec.zuilaidian.ui.main.model.MyFavoriteModelMembersInjector;
import com.quatatec.zuilaidian.ui.main.model.VideoCategoryListModel;
import com.quatatec.zuilaidian.ui.main.model.VideoCategoryListModelFactory;
import com.quatatec.zuilaidian.ui.main.model.VideoCategoryListModelMembersInjector;
import com.quatatec.zuilaidian.ui.main.model.VideoDetailsModel;
import com.quatatec.zuilaidian.ui.main.model.VideoDetailsModelFactory;
import com.quatatec.zuilaidian.ui.main.model.VideoDetailsModelMembersInjector;
import com.quatatec.zuilaidian.ui.main.model.VideoSortListModel;
import com.quatatec.zuilaidian.ui.main.model.VideoSortListModelFactory;
import com.quatatec.zuilaidian.ui.main.model.VideoSortListModelMembersInjector;
import com.quatatec.zuilaidian.ui.main.presenter.AboutPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.AutoFixPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.AutoFixPresenterFactory;
import com.quatatec.zuilaidian.ui.main.presenter.AutoFixPresenterMembersInjector;
import com.quatatec.zuilaidian.ui.main.presenter.ColorRingCatMusicPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.ColorRingCatMusicPresenterFactory;
import com.quatatec.zuilaidian.ui.main.presenter.ColorRingCatMusicPresenterMembersInjector;
import com.quatatec.zuilaidian.ui.main.presenter.ColorRingCatPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.ColorRingCatPresenterFactory;
import com.quatatec.zuilaidian.ui.main.presenter.ColorRingCatPresenterMembersInjector;
import com.quatatec.zuilaidian.ui.main.presenter.ContactsPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.ContactsPresenterFactory;
import com.quatatec.zuilaidian.ui.main.presenter.ContactsPresenterMembersInjector;
import com.quatatec.zuilaidian.ui.main.presenter.EditNickNamePresenter;
import com.quatatec.zuilaidian.ui.main.presenter.EditNickNamePresenterFactory;
import com.quatatec.zuilaidian.ui.main.presenter.EditNickNamePresenterMembersInjector;
import com.quatatec.zuilaidian.ui.main.presenter.LoginPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.LoginPresenterFactory;
import com.quatatec.zuilaidian.ui.main.presenter.LoginPresenterMembersInjector;
import com.quatatec.zuilaidian.ui.main.presenter.MainPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.MainPresenterFactory;
import com.quatatec.zuilaidian.ui.main.presenter.MainPresenterMembersInjector;
import com.quatatec.zuilaidian.ui.main.presenter.MyFavoritePresenter;
import com.quatatec.zuilaidian.ui.main.presenter.MyFavoritePresenterFactory;
import com.quatatec.zuilaidian.ui.main.presenter.MyFavoritePresenterMembersInjector;
import com.quatatec.zuilaidian.ui.main.presenter.SplashPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.SplashPresenterFactory;
import com.quatatec.zuilaidian.ui.main.presenter.SplashPresenterMembersInjector;
import com.quatatec.zuilaidian.ui.main.presenter.VideoCategoryListPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.VideoCategoryListPresenterFactory;
import com.quatatec.zuilaidian.ui.main.presenter.VideoCategoryListPresenterMembersInjector;
import com.quatatec.zuilaidian.ui.main.presenter.VideoDetailsPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.VideoDetailsPresenterFactory;
import com.quatatec.zuilaidian.ui.main.presenter.VideoDetailsPresenterMembersInjector;
import com.quatatec.zuilaidian.ui.main.presenter.VideoSortListPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.VideoSortListPresenterFactory;
import com.quatatec.zuilaidian.ui.main.presenter.VideoSortListPresenterMembersInjector;
import com.quatatec.zuilaidian.utils.prefs.ConfigFactory;
import com.quatatec.zuilaidian.utils.prefs.RomChecker;
import com.quatatec.zuilaidian.utils.prefs.SharedConfigProvider;
import com.quatatec.zuilaidian.utils.prefs.UserPreferencesFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Activity-level component that wires a model, a presenter and an activity injector for each
 * activity with a presenter, on the API services of the parent ApplicationComponent.
 */
public final class ActivityComponentImpl implements ActivityComponent {
  /**
   * Read from the parent ApplicationComponent on each call.
   */
  private Provider<ApiService> apiServiceProvider;

  private Provider<UpdateApi> updateApiProvider;

  /**
   * One activity provider is shared by every model and presenter factory.
   */
  private Provider<RxAppCompatActivity> activityProvider;

  private MembersInjector<MainActivity> mainActivityInjector;

  private MembersInjector<SplashActivity> splashActivityInjector;

  private MembersInjector<ShowCallSetActivity> showCallSetActivityInjector;

  private MembersInjector<AboutActivity> aboutActivityInjector;

  private MembersInjector<LoginActivity> loginActivityInjector;

  private MembersInjector<EditUserInfoActivity> editUserInfoActivityInjector;

  private MembersInjector<EditNickNameActivity> editNickNameActivityInjector;

  private MembersInjector<MyFavoriteVideoActivity> myFavoriteVideoActivityInjector;

  private MembersInjector<VideoCategoryListActivity> videoCategoryListActivityInjector;

  private MembersInjector<ColorRingCatActivity> colorRingCatActivityInjector;

  private MembersInjector<ColorRingCatMusicActivity> colorRingCatMusicActivityInjector;

  private MembersInjector<ContactsActivity> contactsActivityInjector;

  private MembersInjector<ConstactsSettingActivity> constactsSettingActivityInjector;

  private MembersInjector<AutoFixActivity> autoFixActivityInjector;

  private MembersInjector<HandFixActivity> handFixActivityInjector;

  private MembersInjector<VideoDetailsActivity> videoDetailsActivityInjector;

  private MembersInjector<VideoSortListActivity> videoSortListActivityInjector;

  /**
   * Only reachable through Builder.build, which has already required both the module and the
   * parent component.
   */
  private ActivityComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each chain runs model injector, model provider, presenter injector, presenter provider,
   * activity injector; a provider exists before the factory that takes it.
   */
  private void initialize(final Builder builder) {
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.updateApiProvider = new UpdateApiProvider(builder.appComponent);
    this.activityProvider = DoubleCheck.provider(ActivityModuleFactory.create(builder.activityModule));

    // Main, Splash, ShowCallSet and About share the MainModel, which also needs the UpdateApi.
    MembersInjector<MainModel> mainModelInjector =
        MainModelMembersInjector.create(apiServiceProvider, updateApiProvider);
    Provider<MainModel> mainModelProvider = MainModelFactory.create(mainModelInjector, activityProvider);
    Provider<MainPresenter> mainPresenterProvider = MainPresenterFactory.create(
        MainPresenterMembersInjector.create(mainModelProvider), activityProvider);
    Provider<SharedConfigProvider> sharedConfigProvider = ConfigFactory.getInstance()::get;
    this.mainActivityInjector = MainActivity_MembersInjector.create(mainPresenterProvider, sharedConfigProvider);

    Provider<SplashPresenter> splashPresenterProvider = SplashPresenterFactory.create(
        SplashPresenterMembersInjector.create(mainModelProvider), activityProvider);
    this.splashActivityInjector = SplashActivity_MembersInjector.create(
        splashPresenterProvider, UserPreferencesFactory.getInstance());
    this.showCallSetActivityInjector = ShowCallSetActivity_MembersInjector.create(splashPresenterProvider);

    MembersInjector<AboutPresenter> aboutPresenterInjector =
        instance -> ModelInjector.injectModel(instance, mainModelProvider);
    Provider<AboutPresenter> aboutPresenterProvider = () -> MembersInjectors.injectMembers(
        aboutPresenterInjector, new AboutPresenter(activityProvider.get()));
    this.aboutActivityInjector = AboutActivity_MembersInjector.create(aboutPresenterProvider);

    Provider<LoginModel> loginModelProvider = LoginModelFactory.create(
        LoginModelMembersInjector.create(apiServiceProvider), activityProvider);
    Provider<LoginPresenter> loginPresenterProvider = LoginPresenterFactory.create(
        LoginPresenterMembersInjector.create(loginModelProvider, UserPreferencesFactory.getInstance()),
        activityProvider);
    this.loginActivityInjector = LoginActivity_MembersInjector.create(loginPresenterProvider);

    Provider<EditUserInfoModel> editUserInfoModelProvider = EditUserInfoModelFactory.create(
        EditUserInfoModelMembersInjector.create(apiServiceProvider), activityProvider);
    Provider<EditNickNamePresenter> editNickNamePresenterProvider = EditNickNamePresenterFactory.create(
        EditNickNamePresenterMembersInjector.create(editUserInfoModelProvider, UserPreferencesFactory.getInstance()),
        activityProvider);
    this.editUserInfoActivityInjector = EditUserInfoActivity_MembersInjector.create(editNickNamePresenterProvider);
    this.editNickNameActivityInjector = EditNickNameActivity_MembersInjector.create(editNickNamePresenterProvider);

    Provider<MyFavoriteModel> myFavoriteModelProvider = MyFavoriteModelFactory.create(
        MyFavoriteModelMembersInjector.create(apiServiceProvider), activityProvider);
    Provider<MyFavoritePresenter> myFavoritePresenterProvider = MyFavoritePresenterFactory.create(
        MyFavoritePresenterMembersInjector.create(myFavoriteModelProvider), activityProvider);
    this.myFavoriteVideoActivityInjector = MyFavoriteVideoActivity_MembersInjector.create(myFavoritePresenterProvider);

    Provider<VideoCategoryListModel> videoCategoryListModelProvider = VideoCategoryListModelFactory.create(
        VideoCategoryListModelMembersInjector.create(apiServiceProvider), activityProvider);
    Provider<VideoCategoryListPresenter> videoCategoryListPresenterProvider = VideoCategoryListPresenterFactory.create(
        VideoCategoryListPresenterMembersInjector.create(videoCategoryListModelProvider), activityProvider);
    this.videoCategoryListActivityInjector =
        VideoCategoryListActivity_MembersInjector.create(videoCategoryListPresenterProvider);

    // Both ringtone screens share the ColorRingActivityModel.
    Provider<ColorRingActivityModel> colorRingActivityModelProvider = ColorRingActivityModelFactory.create(
        ColorRingActivityModelMembersInjector.create(apiServiceProvider), activityProvider);
    Provider<ColorRingCatPresenter> colorRingCatPresenterProvider = ColorRingCatPresenterFactory.create(
        ColorRingCatPresenterMembersInjector.create(colorRingActivityModelProvider), activityProvider);
    this.colorRingCatActivityInjector = ColorRingCatActivity_MembersInjector.create(colorRingCatPresenterProvider);
    Provider<ColorRingCatMusicPresenter> colorRingCatMusicPresenterProvider = ColorRingCatMusicPresenterFactory.create(
        ColorRingCatMusicPresenterMembersInjector.create(colorRingActivityModelProvider), activityProvider);
    this.colorRingCatMusicActivityInjector =
        ColorRingCatMusicActivity_MembersInjector.create(colorRingCatMusicPresenterProvider);

    Provider<ConstactsModel> constactsModelProvider = ConstactsModelFactory.create(
        ConstactsModelMembersInjector.create(apiServiceProvider), activityProvider);
    Provider<ContactsPresenter> contactsPresenterProvider = ContactsPresenterFactory.create(
        ContactsPresenterMembersInjector.create(constactsModelProvider, UserPreferencesFactory.getInstance()),
        activityProvider);
    this.contactsActivityInjector = ContactsActivity_MembersInjector.create(contactsPresenterProvider);
    this.constactsSettingActivityInjector = ConstactsSettingActivity_MembersInjector.create(contactsPresenterProvider);

    // Automatic and manual fixing share the AutoFixPresenter.
    Provider<AutoFixModel> autoFixModelProvider = AutoFixModelFactory.create(
        AutoFixModelMembersInjector.create(apiServiceProvider), activityProvider);
    Provider<AutoFixPresenter> autoFixPresenterProvider = AutoFixPresenterFactory.create(
        AutoFixPresenterMembersInjector.create(autoFixModelProvider, RomChecker::new), activityProvider);
    this.autoFixActivityInjector = AutoFixActivity_MembersInjector.create(autoFixPresenterProvider);
    this.handFixActivityInjector = HandFixActivity_MembersInjector.create(autoFixPresenterProvider);

    Provider<VideoDetailsModel> videoDetailsModelProvider = VideoDetailsModelFactory.create(
        VideoDetailsModelMembersInjector.create(apiServiceProvider), activityProvider);
    Provider<VideoDetailsPresenter> videoDetailsPresenterProvider = VideoDetailsPresenterFactory.create(
        VideoDetailsPresenterMembersInjector.create(videoDetailsModelProvider), activityProvider);
    this.videoDetailsActivityInjector = VideoDetailsActivityInjector.create(videoDetailsPresenterProvider);

    Provider<VideoSortListModel> videoSortListModelProvider = VideoSortListModelFactory.create(
        VideoSortListModelMembersInjector.create(apiServiceProvider), activityProvider);
    Provider<VideoSortListPresenter> videoSortListPresenterProvider = VideoSortListPresenterFactory.create(
        VideoSortListPresenterMembersInjector.create(videoSortListModelProvider), activityProvider);
    this.videoSortListActivityInjector = VideoSortListActivityInjector.create(videoSortListPresenterProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    mainActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    splashActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShowCallSetActivity activity) {
    showCallSetActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AboutActivity activity) {
    aboutActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditUserInfoActivity activity) {
    editUserInfoActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditNickNameActivity activity) {
    editNickNameActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyFavoriteVideoActivity activity) {
    myFavoriteVideoActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(VideoCategoryListActivity activity) {
    videoCategoryListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ColorRingCatActivity activity) {
    colorRingCatActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ColorRingCatMusicActivity activity) {
    colorRingCatMusicActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContactsActivity activity) {
    contactsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ConstactsSettingActivity activity) {
    constactsSettingActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AutoFixActivity activity) {
    autoFixActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HandFixActivity activity) {
    handFixActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(VideoDetailsActivity activity) {
    videoDetailsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(VideoSortListActivity activity) {
    videoSortListActivityInjector.injectMembers(activity);
  }

  /**
   * Adapts the parent component's appService() into a Provider.
   */
  private static class ApiServiceProvider implements Provider<ApiService> {
    private final ApplicationComponent appComponent;

    ApiServiceProvider(ApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(
          appComponent.appService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts the parent component's secondaryService() into a Provider.
   */
  private static class UpdateApiProvider implements Provider<UpdateApi> {
    private final ApplicationComponent appComponent;

    UpdateApiProvider(ApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UpdateApi get() {
      return Preconditions.checkNotNull(
          appComponent.secondaryService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both the ActivityModule and the parent ApplicationComponent are required; there are no
   * defaults.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent appComponent;

    private Builder() {}

    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentImpl(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
