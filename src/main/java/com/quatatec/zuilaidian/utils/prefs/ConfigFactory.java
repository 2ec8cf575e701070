package com.quatatec.zuilaidian.utils.prefs;

import dagger.internal.Factory;

/**
 * Creates a fresh Config for each request to get() or create().
 */
public final class ConfigFactory implements Factory<Config> {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    private static final ConfigFactory INSTANCE = new ConfigFactory();

    @Override
    public Config get() {
        return create();
    }

    public Config create() {
        return new Config();
    }

    public static Factory<Config> getInstance() {
        return INSTANCE;
    }
}
