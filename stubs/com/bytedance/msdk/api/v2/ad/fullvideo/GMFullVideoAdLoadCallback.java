/* Stand-in for GroMore's full-screen video load callback, which the activity only declares. */
package com.bytedance.msdk.api.v2.ad.fullvideo;

public interface GMFullVideoAdLoadCallback {
}
