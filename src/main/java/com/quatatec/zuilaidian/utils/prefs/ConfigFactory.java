package com.quatatec.zuilaidian.utils.prefs;

/**
 * Creates a fresh Config for each request to b() or create().
 */
public final class ConfigFactory implements a.a.e<Config> {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    private static final ConfigFactory INSTANCE = new ConfigFactory();

    @Override
    public Config b() {
        return create();
    }

    public Config create() {
        return new Config();
    }

    public static a.a.e<Config> getInstance() {
        return INSTANCE;
    }
}
