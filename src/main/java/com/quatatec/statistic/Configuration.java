/*
 * Holds the options chosen before the SDK starts. Each public setter changes one field and returns
 * the same object, so calls can be chained, and package-private getters let code in this package
 * read the result. Defaults are logging off, batch reporting and DEBUG mode, with a null channel,
 * server URL and socket factory.
 */
package com.quatatec.statistic;

import javax.net.ssl.SSLSocketFactory;

/**
 * 设置SDK的配置选项
 */
public final class Configuration {
    private boolean logEnable = false;
    private boolean timelyReport = false;
    private String channel;
    private String serverUrl;
    /**
     * Package-visible with no public setter, so code outside the package can only read it through
     * getSslSocketFactory.
     */
    SSLSocketFactory sslSocketFactory;
    /**
     * DEBUG and RELEASE are the two values that debugOn and debugOff switch between.
     */
    private DebugMode mDebugMode = DebugMode.DEBUG;


    /**
     * 设置日志不可见（默认）。
     *
     * @return Configuration
     */
    public Configuration logClose() {
        logEnable = false;
        return this;
    }

    /**
     * 设置日志可见。
     *
     * @return Configuration
     */
    public Configuration logOpen() {
        logEnable = true;
        return this;
    }

    /**
     * 设置debug模式可见（默认）。
     *
     * @return Configuration
     */
    public Configuration debugOn() {
        mDebugMode = DebugMode.DEBUG;
        return this;
    }

    /**
     * 设置debug模式不可见。
     *
     * @return Configuration
     */
    public Configuration debugOff() {
        mDebugMode = DebugMode.RELEASE;
        return this;
    }

    /**
     * 是否是实时上报（默认批量上报）
     * 仅限两种模式 实时上报/批量上报
     * 如果要切换发布模式，请使用debugOn和debugOff方法。
     *
     * @param timelyReport true，实时上报，false批量上报
     * @return Configuration
     */
    public Configuration setTimelyReport(boolean timelyReport) {
        this.timelyReport = timelyReport;
        return this;
    }

    public Configuration channel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * Stored as given with no check, so a null or malformed URL is kept until it is read back.
     */
    public Configuration serverUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    boolean isTimelyReport() {
        return timelyReport;
    }

    /**
     * 如果是https，可以设置证书
     *
     * @return Configuration
     */
    Configuration setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
        return this;
    }

    boolean isLogEnable() {
        return logEnable;
    }

    DebugMode getDebugMode() {
        return mDebugMode;
    }

    String getChannel() {
        return channel;
    }

    String getServerUrl() {
        return serverUrl;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }
}
