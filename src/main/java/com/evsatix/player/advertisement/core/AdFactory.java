/*
 * Builds chains of ad handlers that fall back from one ad network to another. Each create method
 * instantiates one handler through reflection and returns null if that fails. Each load method
 * walks an array of network names, creates a handler for each recognised name, attaches the
 * caller's listener, links the handlers in array order with setNext and returns the first one.
 * Nothing loads here: the caller starts the chain by calling handle on the returned head, and the
 * Facebook handlers call their next handler when their own network fails. A null or empty name
 * array falls back to AdSdkHolder.FACEBOOK_STARTAPP.
 */
package com.evsatix.player.advertisement.core;

import android.text.TextUtils;

import com.facebook.ads.NativeAdsManager;
import com.evsatix.player.advertisement.widget.ExoFeedAdvancedWebView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdFactory {

    /**
     * Creates a Facebook banner handler through its public (String, AdViewProvider, AdHandler)
     * constructor. Any exception, such as no public constructor with exactly those parameter
     * types, is printed and null is returned, which loadBanners then skips.
     */
    public static FacebookBannerAd createFacebookBanner(String placementId, AdViewProvider container, AdHandler handler) {
        FacebookBannerAd ad = null;
        Class clz = null;
        Constructor<FacebookBannerAd> c = null;

        try {
            // Every create method follows the same steps: resolve the class by its own name, pick
            // the public constructor whose parameter types match exactly, and invoke it. The
            // handler argument goes to the constructor; the load methods pass null here and link
            // the chain afterwards with setNext.
            clz = Class.forName(FacebookBannerAd.class.getName());
            c = clz.getConstructor(String.class, AdViewProvider.class, AdHandler.class);
            ad = c.newInstance(placementId, container, handler);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Creates a StartApp banner handler through its (AdViewProvider, AdHandler) constructor;
     * returns null on any reflective failure.
     */
    public static BannerAdLoader createStartAppBanner(AdViewProvider container, AdHandler handler) {
        BannerAdLoader ad = null;
        Class clz = null;
        Constructor<BannerAdLoader> c = null;

        try {
            clz = Class.forName(BannerAdLoader.class.getName());
            c = clz.getConstructor(AdViewProvider.class, AdHandler.class);
            ad = c.newInstance(container, handler);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Creates an Exo banner handler through its (String, AdViewProvider, AdHandler) constructor;
     * returns null on any reflective failure.
     */
    public static ExoBannerAd createExoBanner(String placementId, AdViewProvider container, AdHandler handler) {
        ExoBannerAd ad = null;
        Class clz = null;
        Constructor<ExoBannerAd> c = null;

        try {
            clz = Class.forName(ExoBannerAd.class.getName());
            c = clz.getConstructor(String.class, AdViewProvider.class, AdHandler.class);
            ad = c.newInstance(placementId, container, handler);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Builds the banner fallback chain. Names are compared to AdNetwork names ignoring case, so
     * "Facebook" and "facebook" both match. Unknown names and handlers whose creation returned
     * null are skipped without leaving a gap. Example: holders {"startapp", "bogus", "exo"} yields
     * StartApp then Exo and returns the StartApp handler. Returns null when no name matches.
     */
    public static AdHandler loadBanners(String[] holders, String placementId, AdViewProvider container, PositionListener listener) {

        AdHandler head = null;
        // A null or empty array is replaced by the default list, so the method still produces a
        // chain.
        if (holders == null || holders.length == 0) {
            holders = AdSdkHolder.FACEBOOK_STARTAPP;
        }

        List<AdHandler> adHandlerList = new ArrayList<>();

        for (int i = 0; i < holders.length; i++) {
            String holder = holders[i];
            AdHandler ad = null;
            if (AdNetwork.FACEBOOK.getName().equalsIgnoreCase(holder)) {
                // Every banner handler gets the same PositionListener, which is told the network
                // id of the handler that shows its banner.
                ad = AdFactory.createFacebookBanner(placementId, container, null);
                if (ad != null) {
                    ((FacebookBannerAd)ad).setListener(listener);
                }
            }
            else if (AdNetwork.STARTAPP.getName().equalsIgnoreCase(holder)) {
                ad = AdFactory.createStartAppBanner(container, null);
                if (ad != null) {
                    ((BannerAdLoader)ad).setListener(listener);
                }
            }
            else if (AdNetwork.EXO.getName().equalsIgnoreCase(holder)) {
                // The Exo banner is given no placement id; the caller's placementId reaches only
                // the Facebook banner.
                ad = AdFactory.createExoBanner(null, container, null);
                if (ad != null) {
                    ((ExoBannerAd)ad).setListener(listener);
                }
            }
            if (ad != null) {
                adHandlerList.add(ad);
            }
        }

        if (!adHandlerList.isEmpty() && adHandlerList.size() > 1) {
            AdHandler lastChain = adHandlerList.get(0);
            // Links each handler to the one after it. For [A, B, C] this calls A.setNext(B), then
            // B.setNext(C), and leaves C with no successor, so the chain order is the array order.
            for (int i = 1; i < adHandlerList.size(); i++) {
                AdHandler curChain = adHandlerList.get(i);
                lastChain.setNext(curChain);
                lastChain = curChain;
            }
        }

        // The head is the first created handler; null means the caller has nothing to call handle
        // on.
        if (!adHandlerList.isEmpty()) {
            head = adHandlerList.get(0);
        }

        return head;
    }

    // feed ad
    public static FacebookNativeAd createFacebookNative(NativeAdsManager manager, AdHandler handler) {
        // Creates a Facebook native handler around an already-built NativeAdsManager through its
        // (NativeAdsManager, AdHandler) constructor; returns null on any reflective failure.
        FacebookNativeAd ad = null;
        Class clz = null;
        Constructor<FacebookNativeAd> c = null;

        try {
            clz = Class.forName(FacebookNativeAd.class.getName());
            c = clz.getConstructor(NativeAdsManager.class, AdHandler.class);
            ad = c.newInstance(manager, handler);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Creates an Exo feed handler that renders into the given web view, through its (String,
     * ExoFeedAdvancedWebView, AdHandler) constructor. The holder argument is stored as the
     * handler's placement id.
     */
    public static ExoFeedAd createExoFeed(String holder, ExoFeedAdvancedWebView webview, AdHandler handler) {
        ExoFeedAd ad = null;
        Class clz = null;
        Constructor<ExoFeedAd> c = null;

        try {
            clz = Class.forName(ExoFeedAd.class.getName());
            c = clz.getConstructor(String.class, ExoFeedAdvancedWebView.class, AdHandler.class);
            ad = c.newInstance(holder, webview, handler);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Creates a StartApp single native handler through its (AdHandler) constructor; returns null
     * on any reflective failure.
     */
    public static StartAppNativeSingleLoader createStartAppNative(AdHandler handler) {
        StartAppNativeSingleLoader ad = null;
        Class clz = null;
        Constructor<StartAppNativeSingleLoader> c = null;

        try {
            clz = Class.forName(StartAppNativeSingleLoader.class.getName());
            c = clz.getConstructor(AdHandler.class);
            ad = c.newInstance(handler);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Builds a feed chain that can start part-way through the name list. It uses
     * FacebookNativeLoader and StartAppNativeLoader, not the classes used by loadNativeAds. Names
     * other than facebook and startapp produce no handler here.
     */
    public static AdHandler loadFeeds(String[] holders, String startHolder, String placementId, ExoFeedListener listener) {

        AdHandler head = null;
        if (holders == null || holders.length == 0) {
            holders = AdSdkHolder.FACEBOOK_STARTAPP;
        }

        if (startHolder == null && holders != null && holders.length > 0) {
            // Without a startHolder the chain begins with the first holder.
            startHolder = holders[0];
        }

        List<String> filterHolderList = Arrays.asList(holders);

        // startHolder must equal an entry exactly, case included, because indexOf uses equals
        // while the network matching below ignores case. Example: holders {"startapp", "facebook"}
        // with startHolder "facebook" gives start = 1, so only the Facebook loader is built; with
        // startHolder "Facebook" indexOf gives -1 and null is returned.
        int start = filterHolderList.indexOf(startHolder);
        if (start < 0) return head;

        List<AdHandler> adHandlerList = new ArrayList<>();

        // Entries before start are never instantiated, so earlier networks cannot serve as
        // fallbacks for a chain that starts later.
        for (int i = start; i < holders.length; i++) {
            String holder = holders[i];
            AdHandler ad = null;

            if (AdNetwork.FACEBOOK.getName().equalsIgnoreCase(holder)) {
                // placementId reaches only the Facebook loader; the StartApp loader takes none.
                ad = AdFactory.createFacebookNativeLoader(placementId, null);
                if (ad != null) {
                    ((FacebookNativeLoader)ad).setNativeListener(listener);
                }
            }
            else if (AdNetwork.STARTAPP.getName().equalsIgnoreCase(holder)) {
                ad = AdFactory.createStartAppNativeLoader(null);
                if (ad != null) {
                    ((StartAppNativeLoader)ad).setListener(listener);
                }
            }

            if (ad != null) {
                adHandlerList.add(ad);
            }
        }

        // Linking and head selection work as in loadBanners.
        if (!adHandlerList.isEmpty() && adHandlerList.size() > 1) {
            AdHandler lastChain = adHandlerList.get(0);
            for (int i = 1; i < adHandlerList.size(); i++) {
                AdHandler curChain = adHandlerList.get(i);
                lastChain.setNext(curChain);
                lastChain = curChain;
            }
        }

        if (!adHandlerList.isEmpty()) {
            head = adHandlerList.get(0);
        }

        return head;
    }

    /**
     * Builds a chain of single native items that begins at startHolder. Unlike loadFeeds there is
     * no default start: a null or empty startHolder returns null at once, and so does a
     * startHolder not found in holders by an exact, case-sensitive match. Facebook items come from
     * the shared manager, Exo items load into webview, and placementId reaches only the Exo
     * handler.
     */
    public static AdHandler loadNativeAds(String[] holders, String startHolder, String placementId,
                                   NativeAdsManager manager, ExoFeedAdvancedWebView webview, ItemListener listener) {
        if (TextUtils.isEmpty(startHolder)) return null;

        if (holders == null || holders.length == 0) {
            holders = AdSdkHolder.FACEBOOK_STARTAPP;
        }

        List<String> filterHolderList = Arrays.asList(holders);

        int start = filterHolderList.indexOf(startHolder);
        if (start < 0) return null;

        AdHandler head = null;
        List<AdHandler> adHandlerList = new ArrayList<>();

        for (int i = start; i < holders.length; i++) {
            String holder = holders[i];
            AdHandler ad = null;

            // The same ItemListener is attached to every handler in the chain, so the caller gets
            // results from whichever network answers.
            if (AdNetwork.FACEBOOK.getName().equalsIgnoreCase(holder)) {
                ad = AdFactory.createFacebookNative(manager, null);
                if (ad != null) {
                    ((FacebookNativeAd)ad).setListener(listener);
                }
            }
            else if (AdNetwork.STARTAPP.getName().equalsIgnoreCase(holder)) {
                ad = AdFactory.createStartAppNative(null);
                if (ad != null) {
                    ((StartAppNativeSingleLoader)ad).setListener(listener);
                }
            }
            else if (AdNetwork.EXO.getName().equalsIgnoreCase(holder)) {
                ad = createExoFeed(placementId, webview, null);
                if (ad != null) {
                    ((ExoFeedAd)ad).setListener(listener);
                }
            }

            if (ad != null) {
                adHandlerList.add(ad);
            }
        }

        if (!adHandlerList.isEmpty() && adHandlerList.size() > 1) {
            AdHandler lastChain = adHandlerList.get(0);
            for (int i = 1; i < adHandlerList.size(); i++) {
                AdHandler curChain = adHandlerList.get(i);
                lastChain.setNext(curChain);
                lastChain = curChain;
            }
        }

        if (!adHandlerList.isEmpty()) {
            head = adHandlerList.get(0);
        }
        return head;
    }


    // interstitial ad ----
    public static FacebookInterstitialLoader createFacebookInterstitial(boolean recordPlayback, AdHandler handler) {
        // Creates a Facebook interstitial handler through its (boolean, AdHandler) constructor and
        // forwards recordPlayback; returns null on any reflective failure.
        FacebookInterstitialLoader ad = null;
        Class clz = null;
        Constructor<FacebookInterstitialLoader> c = null;

        try {
            clz = Class.forName(FacebookInterstitialLoader.class.getName());
            c = clz.getConstructor(boolean.class, AdHandler.class);
            ad = c.newInstance(recordPlayback, handler);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Creates a StartApp interstitial handler through its (boolean, AdHandler) constructor and
     * forwards recordPlayback; returns null on any reflective failure.
     */
    public static StartAppInterstitialLoader createStartAppInterstitial(boolean recordPlayback, AdHandler handler) {
        StartAppInterstitialLoader ad = null;
        Class clz = null;
        Constructor<StartAppInterstitialLoader> c = null;

        try {
            clz = Class.forName(StartAppInterstitialLoader.class.getName());
            c = clz.getConstructor(boolean.class, AdHandler.class);
            ad = c.newInstance(recordPlayback, handler);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Shorthand for loadInterstitials that always passes recordPlayback = true.
     */
    public static AdHandler loadInterstitial(String[] holders, AdLoadListener listener) {
        return AdFactory.loadInterstitials(true, holders, listener);
    }

    /**
     * Builds the interstitial fallback chain from facebook and startapp names only; any other
     * name, exo included, is skipped. Every handler gets the same recordPlayback flag and
     * AdLoadListener. Linking and head selection work as in loadBanners.
     */
    public static AdHandler loadInterstitials
            (boolean recordPlayback, String[] holders, AdLoadListener listener) {

        AdHandler head = null;
        if (holders == null || holders.length == 0) {
            holders = AdSdkHolder.FACEBOOK_STARTAPP;
        }

        List<AdHandler> adHandlerList = new ArrayList<>();

        for (int i = 0; i < holders.length; i++) {
            String holder = holders[i];
            AdHandler ad = null;
            if (AdNetwork.FACEBOOK.getName().equalsIgnoreCase(holder)) {
                ad = AdFactory.createFacebookInterstitial(recordPlayback, null);
                if (ad != null) {
                    ((FacebookInterstitialLoader)ad).setListener(listener);
                }
            }
            else if (AdNetwork.STARTAPP.getName().equalsIgnoreCase(holder)) {
                ad = AdFactory.createStartAppInterstitial(recordPlayback, null);
                if (ad != null) {
                    ((StartAppInterstitialLoader)ad).setListener(listener);
                }
            }

            if (ad != null) {
                adHandlerList.add(ad);
            }
        }

        if (!adHandlerList.isEmpty() && adHandlerList.size() > 1) {
            AdHandler lastChain = adHandlerList.get(0);
            for (int i = 1; i < adHandlerList.size(); i++) {
                AdHandler curChain = adHandlerList.get(i);
                lastChain.setNext(curChain);
                lastChain = curChain;
            }
        }

        if (!adHandlerList.isEmpty()) {
            head = adHandlerList.get(0);
        }

        return head;
    }

    // native ad list ----
    public static FacebookNativeListAd createFacebookNativeList(String placementId, int count, AdHandler handler) {
        // Creates a Facebook native list handler for count ads through its (String, int,
        // AdHandler) constructor; returns null on any reflective failure.
        FacebookNativeListAd ad = null;
        Class clz = null;
        Constructor<FacebookNativeListAd> c = null;

        try {
            clz = Class.forName(FacebookNativeListAd.class.getName());
            c = clz.getConstructor(String.class, int.class, AdHandler.class);
            ad = c.newInstance(placementId, count, handler);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Creates a StartApp native list handler for count ads through its (int, AdHandler)
     * constructor; returns null on any reflective failure.
     */
    public static StartAppNativeListLoader createStartAppNativeList(int count, AdHandler handler) {
        StartAppNativeListLoader ad = null;
        Class clz = null;
        Constructor<StartAppNativeListLoader> c = null;

        try {
            clz = Class.forName(StartAppNativeListLoader.class.getName());
            c = clz.getConstructor(int.class, AdHandler.class);
            ad = c.newInstance(count, handler);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Builds a chain in which each handler asks its network for a batch of count native ads; only
     * facebook and startapp names are recognised. The Facebook handler delivers its whole batch in
     * one NativeAdsListener.onAdsReady call.
     */
    public static AdHandler loadNativeList(String[] holders, String placementId, int count, NativeAdsListener listener) {

        AdHandler head = null;
        if (holders == null || holders.length == 0) {
            holders = AdSdkHolder.FACEBOOK_STARTAPP;
        }

        List<AdHandler> adHandlerList = new ArrayList<>();

        for (int i = 0; i < holders.length; i++) {
            String holder = holders[i];
            AdHandler ad = null;
            if (AdNetwork.FACEBOOK.getName().equalsIgnoreCase(holder)) {
                ad = AdFactory.createFacebookNativeList(placementId, count, null);
                if (ad != null) {
                    ((FacebookNativeListAd)ad).setListener(listener);
                }
            }
            else if (AdNetwork.STARTAPP.getName().equalsIgnoreCase(holder)) {
                ad = AdFactory.createStartAppNativeList(count, null);
                if (ad != null) {
                    ((StartAppNativeListLoader)ad).setListener(listener);
                }
            }
            if (ad != null) {
                adHandlerList.add(ad);
            }
        }

        if (!adHandlerList.isEmpty() && adHandlerList.size() > 1) {
            AdHandler lastChain = adHandlerList.get(0);
            for (int i = 1; i < adHandlerList.size(); i++) {
                AdHandler curChain = adHandlerList.get(i);
                lastChain.setNext(curChain);
                lastChain = curChain;
            }
        }

        if (!adHandlerList.isEmpty()) {
            head = adHandlerList.get(0);
        }

        return head;
    }

    /**
     * Creates the Facebook feed loader used by loadFeeds, through its (String, AdHandler)
     * constructor; returns null on any reflective failure.
     */
    public static FacebookNativeLoader createFacebookNativeLoader(String placementId, AdHandler handler) {
        FacebookNativeLoader ad = null;
        Class clz = null;
        Constructor<FacebookNativeLoader> c = null;

        try {
            clz = Class.forName(FacebookNativeLoader.class.getName());
            c = clz.getConstructor(String.class, AdHandler.class);
            ad = c.newInstance(placementId, handler);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Creates the StartApp feed loader used by loadFeeds, through its (AdHandler) constructor;
     * returns null on any reflective failure.
     */
    public static StartAppNativeLoader createStartAppNativeLoader(AdHandler handler) {
        StartAppNativeLoader ad = null;
        Class clz = null;
        Constructor<StartAppNativeLoader> c = null;

        try {
            clz = Class.forName(StartAppNativeLoader.class.getName());
            c = clz.getConstructor(AdHandler.class);
            ad = c.newInstance(handler);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Callbacks for interstitial chains; loadInterstitials attaches one instance to every handler.
     */
    public interface AdLoadListener {
        public void onAdLoaded();
        void onAdFailed();
        void onAdClicked();
        void onAdClosed();
    }

    /**
     * Receives the AdNetwork id of the network whose banner was shown, for example 1001 from
     * FacebookBannerAd or 1003 from ExoBannerAd.
     */
    public interface PositionListener {
        public void onPosition(int adNetworkId);
    }

    /**
     * Feed callbacks for loadFeeds chains; a failure carries the AdNetwork id of the network that
     * failed.
     */
    public interface ExoFeedListener {
        public void onItemReady(AdItem item);
        public void onItemFailed(int adNetworkId);
    }

    /**
     * Per-item callbacks for loadNativeAds chains. FacebookNativeAd and ExoFeedAd call
     * onItemLoaded with an AdItem whose type is their network id, or call onItemFailed with that
     * id.
     */
    public interface ItemListener {
        public void onItemLoaded(AdItem item);
        public void onItemFailed(int adNetworkId);
    }

    /**
     * Receives a whole batch of native ads in one call, the way FacebookNativeListAd delivers them
     * after loading.
     */
    public interface NativeAdsListener {
        public void onAdsReady(List<AdItem> items);
    }

}
