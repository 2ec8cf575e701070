/*
 * Wires presenters and models into four fragment types. The builder needs both a FragmentModule
 * and an ApplicationComponent. For each fragment type, initialize() builds a chain. A model
 * injector gets the ApiService provider, and a model factory joins that injector with the
 * fragment. A presenter injector gets the model provider, and a presenter factory joins that with
 * the fragment. Finally, the fragment injector gets the presenter provider. An inject call walks
 * that chain from fragment to model. All four chains share the ApiService provider and the
 * fragment provider.
 */
package com.quatatec.zuilaidian.app.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.app.inject.module.FragmentFactory;
import com.quatatec.zuilaidian.app.inject.module.FragmentModule;
import com.quatatec.zuilaidian.ui.main.presenter.MePresenter;
import com.quatatec.zuilaidian.ui.main.presenter.MePresenterFactory;
import com.quatatec.zuilaidian.ui.main.presenter.MePresenterMembersInjector;
import com.quatatec.zuilaidian.ui.main.presenter.VideoListPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.VideoListPresenterFactory;
import com.quatatec.zuilaidian.ui.main.presenter.VideoListPresenterMembersInjector;
import com.quatatec.zuilaidian.ui.main.presenter.ColorRingPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.ColorRingPresenterFactory;
import com.quatatec.zuilaidian.ui.main.presenter.ColorRingMembersInjector;
import com.quatatec.zuilaidian.ui.main.presenter.DiscoveryPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.DiscoveryPresenterFactory;
import com.quatatec.zuilaidian.ui.main.presenter.DiscoveryPresenterMembersInjector;
import com.quatatec.zuilaidian.ui.main.fragment.DiscoveryFragment;
import com.quatatec.zuilaidian.ui.main.fragment.DiscoveryFragmentMembersInjector;
import com.quatatec.zuilaidian.ui.main.fragment.MeFragment;
import com.quatatec.zuilaidian.ui.main.fragment.MeFragmentMembersInjector;
import com.quatatec.zuilaidian.ui.main.fragment.index.ColorRingFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.ColorRingFragmentInjector;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoListFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoListFragmentInjector;
import com.quatatec.zuilaidian.ui.main.model.ColorRingModel;
import com.quatatec.zuilaidian.ui.main.model.ColorRingModelFactory;
import com.quatatec.zuilaidian.ui.main.model.ColorRingModelMembersInjector;
import com.quatatec.zuilaidian.ui.main.model.DiscoveryModel;
import com.quatatec.zuilaidian.ui.main.model.MeModel;
import com.quatatec.zuilaidian.ui.main.model.VideoListModel;
import com.quatatec.zuilaidian.ui.main.model.DiscoveryModelFactory;
import com.quatatec.zuilaidian.ui.main.model.DiscoveryModelMembersInjector;
import com.quatatec.zuilaidian.ui.main.model.MeModelFactory;
import com.quatatec.zuilaidian.ui.main.model.MeModelMembersInjector;
import com.quatatec.zuilaidian.ui.main.model.VideoListModelFactory;
import com.quatatec.zuilaidian.ui.main.model.VideoListModelMembersInjector;
import com.quatatec.zuilaidian.utils.prefs.UserPreferencesFactory;

import javax.inject.Provider;

public final class FragmentComponentImpl implements FragmentComponent {
  private MembersInjector<VideoListFragment> videoListFragmentInjector;

  private MembersInjector<VideoListPresenter> videoListPresenterInjector;

  private MembersInjector<VideoListModel> videoListModelInjector;

  /**
   * Delegates to the application component on every get(). Whether the same ApiService comes back
   * depends on that component; AppComponentImpl memoizes it.
   */
  private Provider<ApiService> apiServiceProvider;

  /**
   * DoubleCheck makes every model and presenter built by this component receive the same
   * RxFragment from the module.
   */
  private Provider<RxFragment> fragmentProvider;

  /**
   * No DoubleCheck wraps this provider, so each get() goes back to VideoListModelFactory. Whether
   * presenters share a model depends on that factory.
   */
  private Provider<VideoListModel> videoListModelProvider;

  private Provider<VideoListPresenter> videoListPresenterProvider;

  private MembersInjector<DiscoveryFragment> discoveryFragmentInjector;

  private MembersInjector<DiscoveryPresenter> discoveryPresenterInjector;

  private MembersInjector<DiscoveryModel> discoveryModelInjector;

  private Provider<DiscoveryModel> discoveryModelProvider;

  private Provider<DiscoveryPresenter> discoveryPresenterProvider;

  private MembersInjector<MeFragment> meFragmentInjector;

  private MembersInjector<MePresenter> mePresenterInjector;

  private MembersInjector<MeModel> meModelInjector;

  private Provider<MeModel> meModelProvider;

  private Provider<MePresenter> mePresenterProvider;

  private MembersInjector<ColorRingFragment> colorRingFragmentInjector;

  private MembersInjector<ColorRingPresenter> colorRingPresenterInjector;

  private MembersInjector<ColorRingModel> colorRingModelInjector;

  private Provider<ColorRingModel> colorRingModelProvider;

  private Provider<ColorRingPresenter> colorRingPresenterProvider;

  private FragmentComponentImpl(FragmentComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static FragmentComponentBuilder builder() {
    return new FragmentComponentBuilder();
  }

  /**
   * Order matters inside each block, because every create() call receives fields assigned by the
   * lines before it. Moving a line above the one that assigns its input would pass null into that
   * factory. apiServiceProvider and fragmentProvider come first because all four chains read them.
   */
  private void initialize(final FragmentComponentBuilder builder) {

    this.apiServiceProvider = new AppComponentProvider(builder.appComponent);
    // Model injectors take the Provider rather than an ApiService, so the service is reached
    // through AppComponentProvider.get() whenever it is asked for.
    this.videoListModelInjector = VideoListModelMembersInjector.create(apiServiceProvider);

    this.fragmentProvider = DoubleCheck.provider(FragmentFactory.create(builder.fragmentModule));
    this.videoListModelProvider = VideoListModelFactory.create(videoListModelInjector,fragmentProvider);
    this.videoListPresenterInjector = VideoListPresenterMembersInjector.create(videoListModelProvider);
    this.videoListPresenterProvider = VideoListPresenterFactory.create(videoListPresenterInjector,fragmentProvider);
    this.videoListFragmentInjector = VideoListFragmentInjector.create(videoListPresenterProvider);

    this.discoveryModelInjector = DiscoveryModelMembersInjector.create(apiServiceProvider);
    this.discoveryModelProvider = DiscoveryModelFactory.create(discoveryModelInjector,fragmentProvider);
    this.discoveryPresenterInjector = DiscoveryPresenterMembersInjector.create(discoveryModelProvider);
    this.discoveryPresenterProvider = DiscoveryPresenterFactory.create(discoveryPresenterInjector,fragmentProvider);
    this.discoveryFragmentInjector = DiscoveryFragmentMembersInjector.create(discoveryPresenterProvider);

    this.meModelInjector = MeModelMembersInjector.create(apiServiceProvider);
    this.meModelProvider = MeModelFactory.create(meModelInjector,fragmentProvider);
    // Only the Me presenter injector takes a second dependency: the UserPreferencesFactory
    // instance, next to its model provider.
    this.mePresenterInjector = MePresenterMembersInjector.create(meModelProvider, UserPreferencesFactory.getInstance());
    this.mePresenterProvider = MePresenterFactory.create(mePresenterInjector,fragmentProvider);
    this.meFragmentInjector = MeFragmentMembersInjector.create(mePresenterProvider);

    this.colorRingModelInjector = ColorRingModelMembersInjector.create(apiServiceProvider);
    this.colorRingModelProvider = ColorRingModelFactory.create(colorRingModelInjector,fragmentProvider);
    this.colorRingPresenterInjector = ColorRingMembersInjector.create(colorRingModelProvider);
    this.colorRingPresenterProvider = ColorRingPresenterFactory.create(colorRingPresenterInjector,fragmentProvider);
    this.colorRingFragmentInjector = ColorRingFragmentInjector.create(colorRingPresenterProvider);
  }

  /**
   * Fills the fragment's injected fields. Its presenter, and through it the model, come from the
   * providers built in initialize().
   */
  @Override
  public void injectVideoListFragment(VideoListFragment fragment) {
    videoListFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectDiscoveryFragment(DiscoveryFragment fragment) {
    discoveryFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectMeFragment(MeFragment fragment) {
    meFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectColorRingFragment(ColorRingFragment fragment) {
    colorRingFragmentInjector.injectMembers(fragment);
  }

  /**
   * Adapts ApplicationComponent to Provider<ApiService>, so the member-injector create() methods,
   * which take providers, can reach the application-level service.
   */
  private static class AppComponentProvider implements Provider<ApiService> {
    private final ApplicationComponent appComponent;

    AppComponentProvider(ApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Checked by Preconditions.checkNotNull with a message, because appService() is used as if it
     * were non-null.
     */
    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(
          appComponent.appService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class FragmentComponentBuilder {
    private FragmentModule fragmentModule;

    private ApplicationComponent appComponent;

    private FragmentComponentBuilder() {}

    /**
     * Each missing dependency gets its own IllegalStateException naming it. Otherwise the
     * providers built in initialize() would hold a null module or component.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(
            FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new FragmentComponentImpl(this);
    }

    public FragmentComponentBuilder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Any ApplicationComponent is accepted. Its appService() supplies the ApiService for every
     * model in this component.
     */
    public FragmentComponentBuilder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
