package com.notification.os10phones;

/**
 * Application Utilities class
 *
 */
public final class AppUtils {
}
