/*
 * Declares the fragment-scoped Dagger component. It takes app-wide bindings from
 * ApplicationComponent and the current fragment from FragmentModule, and has one member-injection
 * method per fragment type that fills that fragment's injected fields.
 */
package com.quatatec.zuilaidian.app.component;

import dagger.Component;

import com.quatatec.zuilaidian.app.inject.FragmentScope;
import com.quatatec.zuilaidian.app.inject.module.FragmentModule;
import com.quatatec.zuilaidian.ui.main.fragment.DiscoveryFragment;
import com.quatatec.zuilaidian.ui.main.fragment.MeFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.ColorRingFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoListFragment;

/**
 * Create Dagger Component
 *
 */
@FragmentScope
@Component(
    modules = FragmentModule.class,
    dependencies = ApplicationComponent.class)
public interface FragmentComponent {
  void injectVideoListFragment(VideoListFragment fragment);
  void injectDiscoveryFragment(DiscoveryFragment fragment);
  void injectMeFragment(MeFragment fragment);
  void injectColorRingFragment(ColorRingFragment fragment);
}
