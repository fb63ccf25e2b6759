/*
 * Contract for comparing two strings and returning an int ordering result.
 */
package com.notification.os10phones.comparison;

public interface StringComparator {

    int compare(String string1, String string2);

}
