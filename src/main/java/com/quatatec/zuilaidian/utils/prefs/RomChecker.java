package com.quatatec.zuilaidian.utils.prefs;

import javax.inject.Inject;

/**
 * Injected into AutoFixPresenter, which reads the ROM type through RomUtils itself.
 */
public class RomChecker {

    @Inject
    public RomChecker() {
    }
}
