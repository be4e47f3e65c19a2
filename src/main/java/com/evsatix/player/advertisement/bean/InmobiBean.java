/*
 * Keeps one process-wide set of device, user and app parameters for ad requests. Callers fill it
 * through its setters, then toQueryMap turns the current values into URL-encoded query parameters
 * keyed by the constants below. All callers share this single mutable instance. getUa fills the
 * user agent lazily from a WebView.
 */
package com.evsatix.player.advertisement.bean;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.vplayme.R;
import com.evsatix.player.common.AppContext;

import java.net.URLEncoder;
import java.util.Map;

public class InmobiBean {

    /**
     * These two header names have getters and setters, but toQueryMap never emits them.
     */
    public static final String XDEVICEUSERAGENT = "x-device-user-agent";
    public static final String XFORWARDEDFOR = "x-forwarded-for";

    public static final String PLID = "plid";
    public static final String IP = "ip";
    public static final String UA = "ua";
    public static final String GPID = "gpid";
    public static final String LMT = "lmt";
    public static final String W = "w";
    public static final String H = "h";
    public static final String PROTOCOLS = "protocols";
    public static final String LOC = "loc";
    public static final String GENDER = "gender";
    public static final String AGE = "age";

    public static final String NAME = "name";
    public static final String APPVER = "appver";
    public static final String STOREURL = "storeurl";
    public static final String DOMAIN = "domain";
    public static final String BUNDLE = "bundle";

    public static final String COPPA = "coppa";
    public static final String TP = "tp";
    public static final String TPV = "tpv";
    public static final String O1 = "o1";

    public static final String ORIENTATION = "orientation";

    /**
     * The JVM initializes Holder once, on the first getInstance call, so the constructor runs only
     * then.
     */
    private static final class Holder {
        private static final InmobiBean INSTANCE = new InmobiBean();
    }

    public static InmobiBean getInstance() {
        return Holder.INSTANCE;
    }

    private String plid;

    private String ip;

    private String ua;

    private String gpid;
    private String o1;

    /**
     * lmt and orientation are always emitted. The other numeric fields are emitted only when
     * positive, so setting w to 0 drops the width parameter.
     */
    private int lmt = 0;

    private int w = 1024;

    private int h = 768;

    private int protocols = 3;

    private String loc;

    private String gender;

    private int age;

    /**
     * The app fields from name to bundle have defaults, so they are sent unless set to null or
     * empty.
     */
    private String name = "sample app";

    //app version
    private String appver = "1.0";

    //app store url
    private String storeurl = "https://play.google.com/store/apps/details?id=com.example.app&hl=in-rID";

    private String domain = "http://www.sampleapp.example";

    //package name
    private String bundle = "com.example.app";

    private String coppa;
    private String tp;
    private String tpv;

    private String xForwardedFor;
    private String xDeviceUserAgent;

    private int orientation = 3;

    private InmobiBean() {
        // Reads the placement id from a string resource, so AppContext must hold a context before
        // the first getInstance call.
        plid = AppContext.getContext().getResources().getString(R.string.ad_instream);
    }

    public String getxDeviceUserAgent() {
        return xDeviceUserAgent;
    }

    public void setxDeviceUserAgent(String xDeviceUserAgent) {
        this.xDeviceUserAgent = xDeviceUserAgent;
    }

    public String getxForwardedFor() {
        return xForwardedFor;
    }

    public void setxForwardedFor(String xForwardedFor) {
        this.xForwardedFor = xForwardedFor;
    }

    public void setPlid(String plid) {
        this.plid = plid;
    }

    public void setIp(String ip) {
        // A null or empty ip is ignored and the earlier value is kept, whereas the other setters
        // overwrite unconditionally.
        if (!TextUtils.isEmpty(ip)) {
            this.ip = ip;
        }
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setGpid(String gpid) {
        this.gpid = gpid;
    }

    public void setO1(String o1) {
        this.o1 = o1;
    }

    public void setLmt(int lmt) {
        this.lmt = lmt;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setProtocols(int protocols) {
        this.protocols = protocols;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public void setStoreurl(String storeurl) {
        this.storeurl = storeurl;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setCoppa(String coppa) {
        this.coppa = coppa;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public void setTpv(String tpv) {
        this.tpv = tpv;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Builds a new ArrayMap on each call from the current field values. It uses the
     * single-argument URLEncoder.encode, which encodes with the platform default charset. For
     * example, the default storeurl is sent with ':' as %3A and '/' as %2F, and the default width
     * becomes "w" -> "1024".
     */
    public Map<String, String> toQueryMap() {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(plid)) {
            map.put(PLID, URLEncoder.encode(plid));
        }

        if (!TextUtils.isEmpty(ip)) {
            map.put(IP, URLEncoder.encode(ip));
        }

        // Reads the ua field directly rather than calling getUa, so a user agent is sent only
        // after it has been set or getUa has run once.
        if (!TextUtils.isEmpty(ua)) {
            map.put(UA, URLEncoder.encode(ua));
        }

        if (!TextUtils.isEmpty(gpid)) {
            map.put(GPID, URLEncoder.encode(gpid));
        }
        if (!TextUtils.isEmpty(o1)) {
            map.put(O1, URLEncoder.encode(o1));
        }

        // lmt is sent even at its default of 0.
        map.put(LMT, URLEncoder.encode(lmt + ""));

        if (w > 0) {
            map.put(W, URLEncoder.encode(w + ""));
        }

        if (h > 0) {
            map.put(H, URLEncoder.encode(h + ""));
        }

        if (protocols > 0) {
            map.put(PROTOCOLS, URLEncoder.encode(protocols + ""));
        }

        if (!TextUtils.isEmpty(loc)) {
            map.put(LOC, URLEncoder.encode(loc));
        }

        if (!TextUtils.isEmpty(gender)) {
            map.put(GENDER, URLEncoder.encode(gender));
        }

        if (age > 0) {
            map.put(AGE, URLEncoder.encode(age + ""));
        }

        if (!TextUtils.isEmpty(name)) {
            map.put(NAME, URLEncoder.encode(name));
        }

        if (!TextUtils.isEmpty(appver)) {
            map.put(APPVER, URLEncoder.encode(appver));
        }

        if (!TextUtils.isEmpty(storeurl)) {
            map.put(STOREURL, URLEncoder.encode(storeurl));
        }

        if (!TextUtils.isEmpty(domain)) {
            map.put(DOMAIN, URLEncoder.encode(domain));
        }

        if (!TextUtils.isEmpty(bundle)) {
            map.put(BUNDLE, URLEncoder.encode(bundle));
        }

        if (!TextUtils.isEmpty(coppa)) {
            map.put(COPPA, URLEncoder.encode(coppa));
        }

        if (!TextUtils.isEmpty(tp)) {
            map.put(TP, URLEncoder.encode(tp));
        }

        if (!TextUtils.isEmpty(tpv)) {
            map.put(TPV, URLEncoder.encode(tpv));
        }

        // orientation is sent even when left at its default of 3.
        map.put(ORIENTATION, URLEncoder.encode(orientation + ""));

        return map;
    }

    public String getIp() {
        return ip;
    }

    public String getUa() {
        // Creates a new WebView on each call while ua stays empty. An empty user agent string
        // leaves ua empty, so the next call tries again.
        if (TextUtils.isEmpty(ua)) {
            String userAgent = new WebView(AppContext.getContext()).getSettings().getUserAgentString();
            if (!TextUtils.isEmpty(userAgent)) {
                ua = userAgent;
            }
        }
        return ua;
    }
}
