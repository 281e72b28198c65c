/* Stand-in for TapTap sign-in's error. */
package com.taptap.sdk;

public class AccountGlobalError extends Exception {
}
