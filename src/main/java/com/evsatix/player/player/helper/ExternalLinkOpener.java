package com.evsatix.player.player.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.vplayme.R;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.MainActivity;
import com.evsatix.player.PlayerApplication;
import com.evsatix.player.account.views.impl.activity.PolicyActivity;
import com.evsatix.player.player.views.impl.activity.VideoDetailsActivity;

import java.net.URLEncoder;

public class ExternalLinkOpener {

    /**
     * Starts MainActivity before either app intent, so a handled link launches two activities. If
     * com.facebook.katana is disabled, the method returns with nothing launched and no fallback. A
     * disabled com.whatsapp falls back to PolicyActivity instead.
     */
    public static void openLink(Context context, String link) {
        if ((PlayerApplication.isPackageInstalled(context, "com.facebook.katana")) && StringUtils.isNotEmpty(link) && link.contains("www.facebook.com")) {
            try {
                // getApplicationInfo throws when the package is missing, which jumps to the catch
                // and its PolicyActivity fallback.
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                if (!appInfo.enabled) return;
                Intent activity = new Intent(context, MainActivity.class);
                context.startActivity(activity);
                Intent appIntent = new Intent();
                appIntent.setPackage("com.facebook.katana");
                appIntent.setAction(Intent.ACTION_VIEW);
                // The whole link is percent-encoded as the href value, so its own '?' and '&' stay
                // inside that one parameter instead of splitting the outer URI.
                appIntent.setData(Uri.parse("fb://facewebmodal/f?href=" + URLEncoder.encode(link, "UTF-8")));
                context.startActivity(appIntent);
            } catch (Exception e) {
                e.printStackTrace();
                // An ActivityNotFoundException from either startActivity call also lands here, so
                // MainActivity may already be running when the fallback screen opens.
                PolicyActivity.start(context, context.getString(R.string.activity_title), link);
            }
        } else if ((StringUtils.isNotEmpty(link) && link.contains("chat.whatsapp.com")) && (PlayerApplication.isPackageInstalled(context, "com.whatsapp"))) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo("com.whatsapp", 0);
                if (!appInfo.enabled) {
                    PolicyActivity.start(context, context.getString(R.string.activity_title), link);
                    return;
                }
                Intent activity = new Intent(context, MainActivity.class);
                context.startActivity(activity);
                Intent appIntent = new Intent();
                appIntent.setPackage("com.whatsapp");
                appIntent.setAction(Intent.ACTION_VIEW);
                String whatsAppAppLink;
                // Drops a single trailing slash so the last path segment below is not empty.
                if (link.endsWith("/")) {
                    whatsAppAppLink = link.substring(0, link.length() - 1);
                } else {
                    whatsAppAppLink = link;
                }
                // Keeps only the text after the last slash as the code. A link ending in /AbC/ is
                // trimmed to .../AbC, and this step gives AbC. With no slash at all, index is -1
                // and substring(0) keeps the whole link.
                int index = whatsAppAppLink.lastIndexOf("/");
                whatsAppAppLink = whatsAppAppLink.substring(index + 1);
                whatsAppAppLink = "whatsapp://chat?code=" + whatsAppAppLink;
                appIntent.setData(Uri.parse(whatsAppAppLink));
                context.startActivity(appIntent);
            } catch (Exception e) {
                e.printStackTrace();
                PolicyActivity.start(context, context.getString(R.string.activity_title), link);
            }

        } else {
            PolicyActivity.start(context, context.getString(R.string.activity_title), link);
        }
    }

    /**
     * Same routing as openLink, but MainActivity is not started. The Facebook intent is sent only
     * when com.facebook.katana reports versionCode 3002850 or higher. A lower version, like a
     * disabled app, returns with nothing opened and no fallback.
     */
    public static void openLinkVersionChecked(Context context, String link) {
        if ((PlayerApplication.isPackageInstalled(context, "com.facebook.katana")) && StringUtils.isNotEmpty(link) && link.contains("www.facebook.com")) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo appInfo = packageManager.getApplicationInfo("com.facebook.katana", 0);
                if (!appInfo.enabled) return;
                // getPackageInfo throws for a missing package just like getApplicationInfo, and
                // reaches the same fallback.
                PackageInfo packageInfo = packageManager.getPackageInfo("com.facebook.katana", 0);
                if(packageInfo.versionCode >= 3002850){
                    Intent appIntent = new Intent();
                    appIntent.setPackage("com.facebook.katana");
                    appIntent.setAction(Intent.ACTION_VIEW);
                    appIntent.setData(Uri.parse("fb://facewebmodal/f?href=" + URLEncoder.encode(link, "UTF-8")));
                    context.startActivity(appIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                PolicyActivity.start(context, context.getString(R.string.activity_title), link);
            }
        } else if ((StringUtils.isNotEmpty(link) && link.contains("chat.whatsapp.com")) && (PlayerApplication.isPackageInstalled(context, "com.whatsapp"))) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo("com.whatsapp", 0);
                if (!appInfo.enabled){
                    PolicyActivity.start(context, context.getString(R.string.activity_title), link);
                    return;
                };
                Intent appIntent = new Intent();
                appIntent.setPackage("com.whatsapp");
                appIntent.setAction(Intent.ACTION_VIEW);
                String whatsAppAppLink;
                if (link.endsWith("/")) {
                    whatsAppAppLink = link.substring(0, link.length() - 1);
                } else {
                    whatsAppAppLink = link;
                }
                int index = whatsAppAppLink.lastIndexOf("/");
                whatsAppAppLink = whatsAppAppLink.substring(index + 1);
                whatsAppAppLink = "whatsapp://chat?code=" + whatsAppAppLink;
                appIntent.setData(Uri.parse(whatsAppAppLink));
                context.startActivity(appIntent);
            } catch (Exception e) {
                e.printStackTrace();
                PolicyActivity.start(context, context.getString(R.string.activity_title), link);
            }

        } else {
            PolicyActivity.start(context, context.getString(R.string.activity_title), link);
        }
    }

    /**
     * Same routing as openLinkVersionChecked, with no version check and no MainActivity start.
     * Every PolicyActivity.start fallback uses the caller's title instead of
     * R.string.activity_title.
     */
    public static void openLinkWithFallback(Context context, String link,String title) {
        if ((PlayerApplication.isPackageInstalled(context, "com.facebook.katana")) && StringUtils.isNotEmpty(link) && link.contains("www.facebook.com")) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                if (!appInfo.enabled) return;
                Intent appIntent = new Intent();
                appIntent.setPackage("com.facebook.katana");
                appIntent.setAction(Intent.ACTION_VIEW);
                appIntent.setData(Uri.parse("fb://facewebmodal/f?href=" + URLEncoder.encode(link, "UTF-8")));
                context.startActivity(appIntent);
            } catch (Exception e) {
                e.printStackTrace();
                PolicyActivity.start(context, title, link);
            }
        } else if ((StringUtils.isNotEmpty(link) && link.contains("chat.whatsapp.com")) && (PlayerApplication.isPackageInstalled(context, "com.whatsapp"))) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo("com.whatsapp", 0);
                if (!appInfo.enabled) {
                    PolicyActivity.start(context, title, link);
                    return;
                }
                Intent appIntent = new Intent();
                appIntent.setPackage("com.whatsapp");
                appIntent.setAction(Intent.ACTION_VIEW);
                String whatsAppAppLink;
                if (link.endsWith("/")) {
                    whatsAppAppLink = link.substring(0, link.length() - 1);
                } else {
                    whatsAppAppLink = link;
                }
                int index = whatsAppAppLink.lastIndexOf("/");
                whatsAppAppLink = whatsAppAppLink.substring(index + 1);
                whatsAppAppLink = "whatsapp://chat?code=" + whatsAppAppLink;
                appIntent.setData(Uri.parse(whatsAppAppLink));
                context.startActivity(appIntent);
            } catch (Exception e) {
                e.printStackTrace();
                PolicyActivity.start(context, title, link);
            }

        } else {
            PolicyActivity.start(context, title, link);
        }
    }

    /**
     * Routing matches openLinkWithFallback, and the title is the fixed activity_title string.
     * Every fallback goes through PolicyActivity.startPolicy instead of PolicyActivity.start.
     */
    public static void openLinkWithPolicy(Context context, String link) {
        if ((PlayerApplication.isPackageInstalled(context, "com.facebook.katana")) && StringUtils.isNotEmpty(link) && link.contains("www.facebook.com")) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                if (!appInfo.enabled) return;
                Intent appIntent = new Intent();
                appIntent.setPackage("com.facebook.katana");
                appIntent.setAction(Intent.ACTION_VIEW);
                appIntent.setData(Uri.parse("fb://facewebmodal/f?href=" + URLEncoder.encode(link, "UTF-8")));
                context.startActivity(appIntent);
            } catch (Exception e) {
                e.printStackTrace();
                PolicyActivity.startPolicy(context, context.getString(R.string.activity_title), link);
            }
        } else if ((StringUtils.isNotEmpty(link) && link.contains("chat.whatsapp.com")) && (PlayerApplication.isPackageInstalled(context, "com.whatsapp"))) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo("com.whatsapp", 0);
                if (!appInfo.enabled) {
                    PolicyActivity.startPolicy(context, context.getString(R.string.activity_title), link);
                    return;
                }
                Intent appIntent = new Intent();
                appIntent.setPackage("com.whatsapp");
                appIntent.setAction(Intent.ACTION_VIEW);
                String whatsAppAppLink;
                if (link.endsWith("/")) {
                    whatsAppAppLink = link.substring(0, link.length() - 1);
                } else {
                    whatsAppAppLink = link;
                }
                int index = whatsAppAppLink.lastIndexOf("/");
                whatsAppAppLink = whatsAppAppLink.substring(index + 1);
                whatsAppAppLink = "whatsapp://chat?code=" + whatsAppAppLink;
                appIntent.setData(Uri.parse(whatsAppAppLink));
                context.startActivity(appIntent);
            } catch (Exception e) {
                e.printStackTrace();
                PolicyActivity.startPolicy(context, context.getString(R.string.activity_title), link);
            }

        } else {
            PolicyActivity.startPolicy(context, context.getString(R.string.activity_title), link);
        }
    }

    /**
     * Only the Facebook branch differs from openLinkVersionChecked. It opens the page given by
     * pageId through the fb page URI rather than the link itself. The link only decides the branch
     * and serves as the fallback target. pageId is joined into the URI as given, so a null pageId
     * becomes the text null.
     */
    public static void openFacebookPage(Context context, String link, String pageId) {
        if ((PlayerApplication.isPackageInstalled(context, "com.facebook.katana")) && StringUtils.isNotEmpty(link) && link.contains("www.facebook.com")) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo appInfo = packageManager.getApplicationInfo("com.facebook.katana", 0);
                if (!appInfo.enabled) return;
                PackageInfo packageInfo = packageManager.getPackageInfo("com.facebook.katana", 0);
                // A version below 3002850 returns with nothing opened and no fallback, the same as
                // a disabled app.
                if (packageInfo.versionCode < 3002850) return;
                Intent appIntent = new Intent();
                appIntent.setPackage("com.facebook.katana");
                appIntent.setAction(Intent.ACTION_VIEW);
                appIntent.setData(Uri.parse("fb://page/" + pageId));
                context.startActivity(appIntent);
            } catch (Exception e) {
                e.printStackTrace();
                PolicyActivity.start(context, context.getString(R.string.activity_title), link);
            }
        }else if ((StringUtils.isNotEmpty(link) && link.contains("chat.whatsapp.com")) && (PlayerApplication.isPackageInstalled(context, "com.whatsapp"))) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo("com.whatsapp", 0);
                if (!appInfo.enabled){
                    PolicyActivity.start(context, context.getString(R.string.activity_title), link);
                    return;
                };
                Intent appIntent = new Intent();
                appIntent.setPackage("com.whatsapp");
                appIntent.setAction(Intent.ACTION_VIEW);
                String whatsAppAppLink;
                if (link.endsWith("/")) {
                    whatsAppAppLink = link.substring(0, link.length() - 1);
                } else {
                    whatsAppAppLink = link;
                }
                int index = whatsAppAppLink.lastIndexOf("/");
                whatsAppAppLink = whatsAppAppLink.substring(index + 1);
                whatsAppAppLink = "whatsapp://chat?code=" + whatsAppAppLink;
                appIntent.setData(Uri.parse(whatsAppAppLink));
                context.startActivity(appIntent);
            } catch (Exception e) {
                e.printStackTrace();
                PolicyActivity.start(context, context.getString(R.string.activity_title), link);
            }
        } else {
            PolicyActivity.start(context, context.getString(R.string.activity_title), link);
        }
    }

    /**
     * Opens the details screen with the link as given, without the package checks the other
     * methods make.
     */
    public static void openHotVideoDetails(Context context, String link) {
        VideoDetailsActivity.start(context, link);
    }

    /**
     * Same as openHotVideoDetails: the details screen takes no flag.
     */
    public static void openHotVideoDetailsWithFlag(Context context, String link) {
        VideoDetailsActivity.start(context, link);
    }
}
