// Stand-in for the Umeng analytics SDK (com.umeng.analytics): page tracking that records nothing.
package com.umeng.analytics;

/**
 * Page start/end events. Accepted and ignored; nothing is recorded or sent.
 */
public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
