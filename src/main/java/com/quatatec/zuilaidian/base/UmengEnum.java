package com.quatatec.zuilaidian.base;

/**
 * Umeng analytics events, each with the event id that AnalyticsHelper reports.
 */
public enum UmengEnum {
    ;

    public final String eventId;

    UmengEnum(String eventId) {
        this.eventId = eventId;
    }
}
