// Stand-in for the Umeng share SDK (com.umeng.socialize): the plain holder of what is to be shared.
package com.umeng.socialize;

/**
 * What to share: a title, a text and a link. Plain public fields, filled by the caller.
 */
public class ShareContent {

    public String mTitle;
    public String mText;
    public String mTargetUrl;

    public ShareContent() {
    }
}
