/* Stand-in for TopOn's download confirmation details. */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
