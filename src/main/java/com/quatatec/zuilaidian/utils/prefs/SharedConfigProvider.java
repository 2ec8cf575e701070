package com.quatatec.zuilaidian.utils.prefs;

/**
 * A source of the app's shared settings, as injected into MainActivity; Config implements it.
 */
public interface SharedConfigProvider {
}
