/*
 * Default StringComparator that treats every pair of strings as equal.
 */
package com.notification.os10phones.comparison;

public class DefaultStringComparator implements StringComparator {

    private boolean enabled = true;

    @Override
    public int compare(String string1, String string2) {
        return 0;
    }
}
