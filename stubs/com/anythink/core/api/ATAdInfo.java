/* Stand-in for TopOn's ad details. */
package com.anythink.core.api;

public class ATAdInfo {
}
