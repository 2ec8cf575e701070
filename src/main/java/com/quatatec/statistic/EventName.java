package com.quatatec.statistic;

/**
 * Event types as they are sent in event_type. getName and getValue give the same text, so the
 * uploader can compare an event handed over by getValue with getName.
 */
enum EventName {
    CLICK("click"),
    CUSTOM("custom"),
    VIEW_SCREEN("view_page"),
    APP_COLD_START("cold_start"),
    APP_HOT_START("hot_start"),
    APP_END("app_end");

    private final String value;

    EventName(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return value;
    }
}
