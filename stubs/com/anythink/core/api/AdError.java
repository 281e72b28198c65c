/* Stand-in for TopOn's ad error. */
package com.anythink.core.api;

public class AdError {
}
