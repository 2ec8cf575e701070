package com.quatatec.zuilaidian.utils.prefs;

import javax.inject.Inject;

/**
 * The app's shared settings source; ConfigFactory makes one per injection.
 */
public class Config implements SharedConfigProvider {

    @Inject
    public Config() {
    }
}
