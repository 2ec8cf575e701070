package com.quatatec.zuilaidian.utils.event;

/**
 * Posted when a bottom tab is tapped twice quickly; tabName is the tab's title.
 */
public class TabClickEvent {
    public final String tabName;

    public TabClickEvent(CharSequence tabName) {
        this.tabName = tabName == null ? null : tabName.toString();
    }
}
