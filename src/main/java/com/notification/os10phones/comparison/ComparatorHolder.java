/*
 * Holds one shared StringComparator, a DefaultStringComparator created at class load, for all
 * callers.
 */
package com.notification.os10phones.comparison;

public final class ComparatorHolder {

    private static StringComparator comparator = new DefaultStringComparator();

    public static StringComparator getComparator() {
        return comparator;
    }

}
