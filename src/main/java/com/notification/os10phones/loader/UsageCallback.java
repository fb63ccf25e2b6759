package com.notification.os10phones.loader;

import com.notification.os10phones.model.UsageEntry;

/**
 * Either method may receive null when no entry covers the checked time.
 */
public interface UsageCallback {

    void onCurrentEvent(UsageEntry currentEvent);

    void onNextEvent(UsageEntry nextEvent);
}
