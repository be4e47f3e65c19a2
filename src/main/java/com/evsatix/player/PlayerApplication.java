/*
 * Sets up process-wide services and keeps app state, which other code reads through static and
 * instance getters. Before onCreate, attachBaseContext handles devices below API 21, but only when
 * the process name does not contain ":Mini". It compares the APK's classes2.dex digest with the
 * one saved for the current versionName. If they differ, it starts LoadResActivity and blocks
 * until that activity stores the digest, then runs MultiDex.install. In onCreate, checkProcess
 * decides whether this is the main process, and only there does initAppComponents start the
 * downloader, account library, remote config lookups, analytics and the OkHttp URL handler.
 * Language is kept as an option number 0–7 and is applied to the resources on every start and on
 * every configuration change.
 */
package com.evsatix.player;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.support.v4.provider.DocumentFile;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.danikula.videocache.HttpProxyCacheServer;
import com.alibaba.fastjson.JSONObject;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.hwangjr.rxbus.RxBus;
import com.karumi.dexter.Dexter;
import com.vplayme.R;
import com.evsatix.common.utils.PrefUtils;
import com.evsatix.common.utils.SharedPrefs;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.downloader.core.DownloadConfig;
import com.evsatix.downloader.core.DownloadManager;
import com.evsatix.downloader.settings.DownloadSettings;
import com.evsatix.fileshare.util.ContextHolder;
import com.evsatix.player.account.callback.AccountCallback;
import com.evsatix.player.advertisement.core.AdSwitchManager;
import com.evsatix.player.advertisement.sdk.core.AdSdkInitializer;
import com.evsatix.player.advertisement.utils.AdDisplayHelper;
import com.evsatix.player.advertisement.utils.AppLifecycleTracker;
import com.evsatix.player.api.ClientInfoUploader;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.bean.ClientInfo;
import com.evsatix.player.bean.EventChangeOpen;
import com.evsatix.player.bean.EventFBAuditFlag;
import com.evsatix.player.bean.Result;
import com.evsatix.player.bean.ServerInfoBean;
import com.evsatix.player.common.ApiConstants;
import com.evsatix.player.common.AppConstants;
import com.evsatix.player.common.AppContext;
import com.evsatix.player.common.Session;
import com.evsatix.player.player.models.LocationModel;
import com.evsatix.player.player.models.data.IpLocationModel;
import com.evsatix.player.player.models.data.ResourceModel;
import com.evsatix.player.player.util.CacheKeyGenerator;
import com.evsatix.player.player.util.StartupTracker;
import com.evsatix.player.utils.PermissionUtils;
import com.evsatix.player.utils.StorageUtils;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import zed.accountlib.com.basemvp.RequestConfig;
import zed.accountlib.com.bean.LoginResponseBean;
import zed.accountlib.com.crypto.CryptoUtils;
import zed.accountlib.com.manager.AccountManager;

public class PlayerApplication extends Application {

    /**
     * This is the key under which saveDexDigest stores the digest, in the preferences named after
     * versionName. A new app version therefore starts with no stored digest and has to wait once
     * again.
     */
    public static final String DEX_DIGEST_KEY = "dex2-SHA1-Digest";

    /**
     * These are upper bounds for launchLoadResAndWait's polling. LONG_WAIT_MS is used only below
     * API 12.
     */
    public static final int SHORT_WAIT_MS = 10000; // ms
    public static final int LONG_WAIT_MS = 20000; // ms

    /**
     * checkProcess sets miniProcess when the process name contains this suffix. In that case
     * attachBaseContext skips the dex wait and install. onCreate also skips initAppComponents
     * there, because startupProcess then stays false.
     */
    private static final String MINI_PROCESS_SUFFIX = ":Mini";

    /** 本软件的上下文对象 */
    private static Context appContext;

    /** 本软件的Session对象 */
    private static Session session;

    /**
     * This is assigned in onCreate, so getInstance throws for any call made earlier, including
     * calls from attachBaseContext.
     */
    private static PlayerApplication instance;

    private static final String TAG = "PlayerApplication";

    /**
     * checkProcess only ever sets these two flags to true. Both stay false when the
     * running-process list is empty or does not contain this pid.
     */
    private boolean miniProcess = false;
    private boolean startupProcess = false;

    public boolean ready = false;
    /**
     * This stays negative until initAppComponents reads the saved player brightness (default
     * 0.75), which only happens in the main process.
     */
    public float screenBrightness = -0.5f; // 屏幕亮度标识
    private AppLifecycleTracker lifecycleCallbacks = new AppLifecycleTracker();

    /**
     * initAccount loads these from the player_sha_version preferences, with default 0, and each
     * setter writes its value back.
     */
    private int newVersion;//最新版本号
    private int ignoreVersion;//忽略的版本号
    /**
     * A value of -1 means the avatar index has not been loaded yet; getNoLoginHeadImg fills it
     * lazily.
     */
    private int headImage = -1;//未登录状态时头像

    private String areaCode;//区域代码
    private String areaIp;
    private List<ServerInfoBean> serverList;//服务器地址列表
    /**
     * This caches the plain-text secret; the value is stored encrypted under "secret" in "config".
     */
    private String secret;
    private long lastActiveTime;

    /**
     * 获取Tracker对象。
     */
    synchronized public Tracker getTracker() {
        // The Tracker is created once, from the global_tracker XML configuration. The method is
        // synchronized so that concurrent first callers all get the same instance.
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.global_tracker);
        }

        return tracker;
    }

    private Tracker tracker;
    // 单例缓存实例
    private HttpProxyCacheServer mediaCache;

    @Override
    protected void attachBaseContext(Context base) {
        // super must run first so that the base context is attached before isMiniProcess calls
        // getSystemService and before the package queries below.
        super.attachBaseContext(base);
        // 开启调试标识
        enableTracing();
        if (!isMiniProcess()) {
            // Below API 21 the platform does not load secondary dex files itself, so MultiDex has
            // to install them; on API 21 and above this whole block is skipped.
            if (android.os.Build.VERSION.SDK_INT < 21) {
                // When the digest is new, LoadResActivity does the slow install and saves the
                // digest while this thread blocks. MultiDex.install below then runs in either
                // case, even after a timeout.
                if (!isDexUpToDate(base)) {
                    launchLoadResAndWait(base);
                }
                MultiDex.install(this);
            }
        }
    }

    private void enableTracing() {
        try {
            // setAppTracingAllowed is reached through reflection. Any failure, such as the method
            // being absent, is printed and startup continues.
            Class.forName("android.os.Trace").getDeclaredMethod("setAppTracingAllowed", boolean.class).invoke(null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HttpProxyCacheServer getCacheInstance() {
        // This returns null until getCache has created the cache.
        return mediaCache;
    }

    /**
     * 获取缓存的单例
     */
    public static HttpProxyCacheServer getCache(Context context) {
        // The cast needs a context from this app. The proxy cache is built on the first call,
        // stored in mediaCache, and returned on every later call.
        PlayerApplication application = (PlayerApplication) context.getApplicationContext();
        // 将单例缓存放在 application中实现
        return application.mediaCache == null ? (application.mediaCache = application.createCache()) : application.mediaCache;
    }

    /**
     * 创建缓存实例
     */
    private HttpProxyCacheServer createCache() {
        // CacheKeyGenerator names the cache files, and the cache is capped at 1024 × 1024 × 1024
        // bytes, which is 1 GiB.
        return new HttpProxyCacheServer.Builder(this).fileNameGenerator(new CacheKeyGenerator())
                .maxCacheSize(1024L * 1024 * 1024)
                .build();
    }

    public static PlayerApplication getInstance() {
        if (instance == null) {
            throw new IllegalStateException("app not init...");
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The lifecycle tracker and the RxBus registration happen in every process, before the
        // process check.
        lifecycleCallbacks.register(this);
        RxBus.get().register(this);
        instance = this;
        // Only the main process sets up components. The language steps and the URI permission step
        // below run in every process, including the mini one.
        checkProcess();
        if (startupProcess) {
            this.initAppComponents();
        }
        // 加载本地的语言配置
        loadLanguage();
        // This applies the locale that loadLanguage just read to this application's resources.
        setLocale(getLocale());
        try{
            // Persisted tree-URI grants need API 19 or later. If StorageUtils returns a saved tree
            // URI, read and write access is taken again. Any exception, for example when the grant
            // is no longer held, is printed and ignored.
            if(Build.VERSION.SDK_INT >= 19){
                Uri treeUri = StorageUtils.getTreeUri(this);
                if (treeUri != null) {
                    DocumentFile pickedDir = DocumentFile.fromTreeUri(this, treeUri);
                    if( pickedDir != null) {
                        //re-grant
                        getContentResolver().takePersistableUriPermission(treeUri,Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                }
            }
        }catch(Exception e){
           e.printStackTrace();
        }
        // This installs the listener on the lifecycleCallbacks that onCreate registered above.
        registerActivityCallbacks();
    }

    private void registerActivityCallbacks(){
        lifecycleCallbacks.setListener(new AppLifecycleTracker.Listener() {
            @Override
            public void onBackground(Activity activity) {

            }

            @Override
            public void onForeground(Activity activity) {
                // Every return to the foreground re-enables ad display; going to the background
                // changes nothing.
                AdDisplayHelper.getInstance().setEnabled(true);
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        lifecycleCallbacks.unregister(this);
    }

    /**
     * 系统相关信息
     */
    private void reportSystemInfo(){
        // Collects client fields for RequestConfig: OS marker "a", OS release, channel, package
        // name and versionCode as a string. If the package lookup fails, appVersion is left out
        // and the other fields are still passed.
        Map sysinfo = new HashMap();
        sysinfo.put("sysType", "a");
        sysinfo.put("sysVersion", android.os.Build.VERSION.RELEASE);
        sysinfo.put("channel", com.umeng.analytics.AnalyticsConfig.getChannel(this));
        sysinfo.put("packagename", getPackageName());
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            sysinfo.put("appVersion",String.valueOf(packageInfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        RequestConfig.getInstance().putParams(sysinfo);
        RequestConfig.getInstance().setClientType("2");
    }

    /**
     * 初始化推送
     */
    private void initPush(){
        com.pqbl.jokl299107.C.a(getString(R.string.ari_push_key));
        com.pqbl.jokl299107.C.a(Integer.parseInt(getString(R.string.ari_push_id)));
        com.pqbl.jokl299107.C.c(false);
        com.pqbl.jokl299107.C.b(0);
    }

    /**
     * 返回本地的区域语言配置
     */
    public Locale getLocale(){
        // This returns null when loadLanguage read an option outside 0–7 and setLanguage has not
        // assigned a locale since.
        return locale;
    }

    /**
     * 设置本地的语言配置
     * @param option
     */
    public void setLanguage(int option){
        // Each option 0–7 maps to one Locale, and 0 means the system default. An option outside
        // that range leaves locale unchanged but is still saved. This only records the choice; the
        // resources change when setLocale is called.
        switch (option){
            case 0:
                locale = Locale.getDefault();
                break;
            case 1://简体中文
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 2://美国英语
                locale = Locale.US;
                break;
            case 3://泰语
                locale = new Locale("th","TH");
                break;
            case 4://印度语
                locale = new Locale("hi","IN");
                break;
            case 5://印尼语
                // Java's Locale uses the legacy code "in" for Indonesian.
                locale = new Locale("in","ID");
                break;
            case 6://越南语
                locale = new Locale("vi","VN");
                break;
            // Malay (Malaysia).
            case 7:
                locale = new Locale("ms","MY");
                break;
        }
        // This is stored under the same "config" key that loadLanguage reads, so the choice also
        // applies on the next start.
        SharedPrefs.putInt(AppContext.getContext(),"config","app_language_",option);
    }

    public void loadLanguage(){
        // If the saved value is outside 0–7, no case matches and locale keeps its previous value.
        int localOption = SharedPrefs.getInt(this,"config","app_language_");
        switch (localOption){
            case 0:
                locale = Locale.getDefault();
                break;
            case 1://简体中文
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 2://美国英语
                locale = Locale.US;
                break;
            case 3://泰语
                locale = new Locale("th","TH");
                break;
            case 4://印度语
                locale = new Locale("hi","IN");
                break;
            case 5://印尼语
                locale = new Locale("in","ID");
                break;
            case 6://越南语
                locale = new Locale("vi","VN");
                break;
            case 7:
                locale = new Locale("ms","MY");
                break;
        }
    }

    private void initAppComponents() {
        // This is assigned only here, so getAppContext returns null outside the main process.
        appContext = this.getApplicationContext();
        // The telephony device ID is read only when READ_PHONE_STATE is granted; otherwise
        // getDeviceIdValue returns null.
        if(PermissionUtils.hasPermission(this,"android.permission.READ_PHONE_STATE")){
            TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        }
        AutoLayoutConifg.getInstance().useDeviceSize();

        initDownloader();
        session = new Session();
        DownloadSettings.enabled = true;
        reportSystemInfo();
        //初始化帐号信息
        initAccount();
        // 获取审核配置
        fetchAuditConfig();
        // 获取广告开关
        fetchAdSwitch();
        // This lookup is asynchronous, so getAreaCode and getAreaIp stay null until the callback
        // fires.
        fetchIpLocation();
        // 初始化AppsFlyer
        initAppsFlyer();
        // 初始化权限请求
        Dexter.initialize(appContext);
        // 初始化Holder
        ContextHolder.setContext(getAppContext());
        // This device ID falls back to ANDROID_ID, so unlike the deviceId field above it is filled
        // even without the phone permission.
        ContextHolder.setDeviceId(getDeviceId2(getAppContext()));
        StartupTracker.init();
        initNoop();
        initAdSdk();

        // Turns off the analytics SDK's automatic per-activity duration tracking.
        com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);

        initNetwork();

        // 注册监听语言切换的广播，用于主动刷新
        registerLocaleReceiver();

        // The brightness is read from the "config" preferences with a default of 0.75 when it has
        // never been saved.
        screenBrightness = getSharedPreferences("config", Context.MODE_PRIVATE).getFloat("player_screen_brightness" ,0.75f);
    }

    private void registerLocaleReceiver(){
        // 注册广播接收器，监听语言的变化
        IntentFilter localeFilter = new IntentFilter();
        // The receiver is registered on the application and never unregistered, so it lasts as
        // long as the process.
        localeFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        BroadcastReceiver localeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try{
                    // Screens are refreshed only when the user chose a fixed language. With option
                    // 0 the system change already matches the default locale, so nothing is done
                    // here.
                    if(SharedPrefs.getInt(PlayerApplication.this,"config","app_language_") != 0){
                        BaseActivity
                                .refreshAll();
                    }
                }catch(Exception e){
                   e.printStackTrace();
                }
            }
        };
        registerReceiver(localeReceiver, localeFilter);
    }

    private void initAppsFlyer(){
        // Both branches set the Android ID and start tracking with the same dev key. The IMEI from
        // getDeviceId is added only when READ_PHONE_STATE is granted.
        AppsFlyerLib.getInstance().setGCMProjectNumber(this,getString(R.string.google_gcm_send));
        if (!PermissionUtils.hasPermission(getAppContext(), "android.permission.READ_PHONE_STATE")) {
            AppsFlyerLib.getInstance().setAndroidIdData(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            AppsFlyerLib.getInstance().startTracking(this, getString(R.string.apps_flyer_dev_key));
        }else {
            AppsFlyerLib.getInstance().setImeiData(((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
            AppsFlyerLib.getInstance().setAndroidIdData(Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID));
            AppsFlyerLib.getInstance().startTracking(this, getString(R.string.apps_flyer_dev_key));
        }
    }

    private void initNoop(){

    }

    /**
     * This is filled only by initAppComponents, and only when the phone-state permission is
     * granted.
     */
    private static String deviceId;

    public static String getDeviceIdValue(){
        return deviceId;
    }

    private static int processFlag;

    public static int getProcessFlag() {
        return processFlag;
    }

    public static void setProcessFlag(int processFlag) {
        PlayerApplication.processFlag = processFlag;
    }

    public String getDeviceId2(Context context){
        String deviceId = null;
        // The telephony ID is used when READ_PHONE_STATE is granted and the ID is non-null;
        // otherwise the Settings.Secure ANDROID_ID is used. The permission is checked on this
        // application, while the services come from the context argument.
        if (PermissionUtils.hasPermission(this, "android.permission.READ_PHONE_STATE")) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.getDeviceId() != null) {
                deviceId = telephonyManager.getDeviceId();
            } else {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } else {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    private void initAccount(){
        String data = "config";
        //NOTE: 初始化资源
        AccountManager.getInstance().init(getApplicationContext(),2,data,"player");
        //NOTE: 设置baseurl及登陆状态监听
        AccountManager.getInstance().setBaseUrl(ApiConstants.defaultBaseUrl)
                .setLoginListener(new AccountCallback(){

            @Override
            protected void onDone() {}

            // The login and logout callbacks both broadcast "account_action" with an "islogin"
            // extra, true or false, so receivers registered for that action can update.
            @Override
            public void onLoginSuccess(LoginResponseBean data) {
                super.onLoginSuccess(data);
                Intent intent = new Intent();
                intent.setAction("account_action");
                intent.putExtra("islogin",true);
                PlayerApplication.this.sendBroadcast(intent);
            }
        }).setLogoutListener(new AccountCallback() {
            @Override
            protected void onDone() {}

            @Override
            public void onLogout() {
                super.onLogout();
                Intent intent = new Intent();
                intent.setAction("account_action");
                intent.putExtra("islogin",false);
                PlayerApplication.this.sendBroadcast(intent);
            }

        });
        // Both values default to 0 when they have never been saved.
        SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences("player_sha_version", Context.MODE_PRIVATE);
        newVersion = sharedPreferences.getInt("new_version",0);
        ignoreVersion = sharedPreferences.getInt("ignore_version",0);
        //NOTE: 未登录头像
        getNoLoginHeadImg();
        //NOTE: clientId
        String clientId =  PrefUtils.getString(this, "config", "clientId");
        // A client ID is generated only once and then persisted. A random UUID without dashes is
        // exactly 32 hex characters, so substring(0, 32) keeps all of it, and later starts reuse
        // the saved value.
        if (StringUtils.isEmpty(clientId)) {
            clientId = UUID.randomUUID().toString().replace("-", "").substring(0, 32);
            PrefUtils.putString(this,"config","clientId",clientId);
        }
        RequestConfig.getInstance().setClientId(clientId);

        // 发送客户端信息
        ClientInfo clientInfo = ClientInfoUploader.buildClientInfo(this);
        new ClientInfoUploader().sendClientInfo(clientInfo);
    }

    /**
     * 判断当前进程是迷你进程还是主进程。
     */
    private void checkProcess() {
        // Finds this pid in the running-process list. A name containing ":Mini" marks the mini
        // process and ends the loop. Otherwise startupProcess is set when the /proc cmdline name
        // equals the package name. A null or empty list returns early and leaves both flags
        // unchanged.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        final String processName = getProcessName();
        if (null == processInfos || processInfos.isEmpty()) {
            return;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.pid != pid) {
                continue;
            }
            if (processInfo.processName.contains(MINI_PROCESS_SUFFIX)) {
                this.miniProcess = true;
                break;
            } else if (!TextUtils.isEmpty(processName) && processName.equals(this.getPackageName())) {
                this.startupProcess = true;
            }
        }

    }

    public boolean isMiniProcess() {
        // The check is repeated on each call because attachBaseContext needs the answer before
        // onCreate has run checkProcess.
        checkProcess();
        return miniProcess;
    }

    // 比较当前dex的digest与保存的值
    private boolean isDexUpToDate(Context context) {
        // True when the classes2.dex digest from the APK manifest equals, ignoring case, the value
        // under DEX_DIGEST_KEY in the preferences file named by versionName, or when there is no
        // such digest (no second dex to wait for).
        String currentDexSha1 = getDexDigest(context);
        String versionName = getPackageInfo(context).versionName;
        String storedDexSha1 = SharedPrefs.getString(context, versionName, DEX_DIGEST_KEY);
        return currentDexSha1 == null || currentDexSha1.equalsIgnoreCase(storedDexSha1);
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;

        try {
            // If the package is not found, a blank PackageInfo is returned, so callers get null
            // packageName and versionName instead of an exception.
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ex) {
            pi = new PackageInfo();
        }

        return pi;
    }

    // 获取digest值
    private String getDexDigest(Context context) {
        // Opens the APK at sourceDir as a JAR and reads the SHA1-Digest attribute of the
        // classes2.dex entry in its manifest. A missing manifest or a missing entry raises an
        // exception that is caught, and the result is null. The result is also null when the entry
        // has no SHA1-Digest attribute.
        String currentDexSha1 = null;
        ApplicationInfo ai = context.getApplicationInfo();
        String source = ai.sourceDir;
        // try-with-resources closes the JarFile on both the normal path and the exception path.
        try (JarFile jar = new JarFile(source)) {
            Manifest mf = jar.getManifest();
            Map map = mf.getEntries();
            Attributes attributes = (Attributes) map.get(
                    "classes2.dex");
            currentDexSha1 = attributes.getValue("SHA1-Digest");
        } catch (Exception e) {
            e.printStackTrace();
            return currentDexSha1;
        }
        return currentDexSha1;
    }

    // 保存digest值
    public void saveDexDigest(Context context) {
        // The digest is stored under the current versionName, so isDexUpToDate stays true until an
        // APK with a different digest or version is installed.
        SharedPrefs.putString(context, getPackageInfo(context).versionName, DEX_DIGEST_KEY, getDexDigest(context));
    }

    // 启动等待加载资源页面
    public void launchLoadResAndWait(Context context) {
        // Starts LoadResActivity, then blocks the calling thread. It polls every 200 ms until
        // isDexUpToDate returns true (LoadResActivity saved the digest) or waitTime runs out.
        // With 10000 ms that is at most about 50 checks.
        Intent intent = new Intent();
        PackageInfo packageInfo = getPackageInfo(context);
        // The component is explicit, and FLAG_ACTIVITY_NEW_TASK is required because the context
        // here is not an Activity.
        intent.setComponent(new ComponentName(packageInfo.packageName,
                LoadResActivity.class.getName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long startWait = System.currentTimeMillis();
        long waitTime = SHORT_WAIT_MS;
        if (android.os.Build.VERSION.SDK_INT < 12) {
            waitTime = LONG_WAIT_MS;
        }
        // This blocks the calling thread, which is the main thread when called from
        // attachBaseContext. An interrupt is printed and the polling continues.
        while (!isDexUpToDate(context) && (System.currentTimeMillis() - startWait) < waitTime) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void initDownloader() {
        // The core count comes from "candownload_core_num" in "config", with
        // AppConstants.downloadThreadsDefault as the default. The manager must be initialized
        // before it is started.
        int coreSize = PrefUtils.getInt(getApplicationContext(), "config", "candownload_core_num", AppConstants.downloadThreadsDefault);
        DownloadConfig config = new DownloadConfig.Builder()
                .setCoreNum(coreSize)
                .build();
        DownloadManager downloadManager = DownloadManager.getInstance();
        downloadManager.init(getApplicationContext(), config);
        downloadManager.start();
    }

    public static String getProcessName() {
        String processName = null;
        BufferedReader reader = null;
        try {
            // cmdline holds the process name followed by NUL bytes. trim() removes every character
            // up to U+0020, NUL included, so "pkg:Mini\0" becomes "pkg:Mini". Any failure, such as
            // an empty file making readLine return null, gives null.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            reader = new BufferedReader(new FileReader(file));
            processName = reader.readLine();
            processName = processName.trim();
            reader.close();

        } catch (Exception exception) {
            exception.printStackTrace();
            processName = null;
        }
        return processName;
    }

    public static Context getAppContext() {
        // This returns null before onCreate and in any process other than the main one.
        return appContext;
    }

    public static Session getSession() {
        // This returns null outside the main process, because the Session is created only in
        // initAppComponents.
        return session;
    }

    public int getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(int newVersion) {
        this.newVersion = newVersion;
        // The setter updates the in-memory field and the persisted value together, so a later
        // initAccount reads back the same number.
        PrefUtils.putInt(this.getApplicationContext(), "player_sha_version", "new_version", newVersion);
    }

    public int getIgnoreVersion() {
        return ignoreVersion;
    }

    public void setIgnoreVersion(int ignoreVersion) {
        this.ignoreVersion = ignoreVersion;
        PrefUtils.putInt(this.getApplicationContext(), "player_sha_version", "ignore_version", ignoreVersion);
    }

    public String getNoLoginName() {
        SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences("player_sha_nologin", Context.MODE_PRIVATE);
        // The name is read from preferences on each call, and "" is returned when none has been
        // saved.
        return sharedPreferences.getString("nologin_name","");
    }

    public void setNoLoginName(String noLoginName) {
        PrefUtils.putString(this.getApplicationContext(), "player_sha_nologin", "nologin_name", noLoginName);
    }

    public int getNoLoginHeadImg() {
        // On first use, nextInt(12) picks an index from 0 to 11 and saves it, so the same avatar
        // returns on later starts. -1 can safely mean "unset" because it lies outside that range.
        if (headImage == -1) {
            SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences("player_sha_nologin", Context.MODE_PRIVATE);
            headImage = sharedPreferences.getInt("nologin_headimg",-1);
            if (headImage == -1) {
                headImage = new Random().nextInt(12);
                this.setNoLoginHeadImg(headImage);
            }
        }
        return headImage;
    }

    public void setNoLoginHeadImg(int noLoginHeadImg) {
        headImage = noLoginHeadImg;
        PrefUtils.putInt(this.getApplicationContext(), "player_sha_nologin", "nologin_headimg", noLoginHeadImg);
    }

    public Boolean getFirstOpen() {
        SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences("first_open", Context.MODE_PRIVATE);
        // This returns true until setFirstOpen stores false. setFirstOpen unboxes its argument, so
        // it must not be null.
        return sharedPreferences.getBoolean("first_open_private",true);
    }

    public void setFirstOpen(Boolean firstOpen) {
        PrefUtils.putBoolean(this.getApplicationContext(), "first_open", "first_open_private", firstOpen.booleanValue());
    }

    public String getSecret() {
        // A null or empty cache triggers a reload from preferences, and a stored value is
        // decrypted once and then cached. When nothing is stored, "" is returned and the reload
        // runs again on every call.
        if (StringUtils.isEmpty(secret)) {
            secret =  com.evsatix.player.utils.PrefUtils.getString(this, "config", "secret", "");
            if (StringUtils.isNotEmpty(secret)) {
                secret = CryptoUtils.decrypt(secret);
            }
        }
        return secret;
    }

    public void setSecret(String newSecret) {
        this.secret = newSecret;
        // The plain value is cached and only the encrypted form is persisted.
        com.evsatix.player.utils.PrefUtils.putString(this, "config", "secret", CryptoUtils.encrypt(newSecret));
    }

    public String getAreaCode(){
        return this.areaCode;
    }

    public String getAreaIp(){
        return this.areaIp;
    }

    public void setAreaIp(String areaIp){
        // A null IP becomes "". The value is persisted and also passed to RequestConfig as
        // "clientip".
        this.areaIp = (areaIp == null) ? "" : areaIp;
        com.evsatix.player.utils.PrefUtils.putString(this,"config","app_area_ip",this.areaIp);
        Map param = new HashMap();
        param.put("clientip",this.areaIp);
        RequestConfig.getInstance().putParams(param);
    }

    /**
     * 获取保存的app时间
     * @return
     */
    public long getAppTime(){
        // This returns 0 when no app time has been saved.
        return com.evsatix.player.utils.PrefUtils.getLong(this, "config", "app_time_key", 0L);
    }

    /**
     * 初始化广告
     */
    private void initAdSdk(){
        new AdSdkInitializer().init();
    }

    // 获取审核配置
    private void fetchAuditConfig(){
        try {
            // Requests client config for this versionCode on the io scheduler and handles the
            // result on the main thread. A failure of the package lookup is printed and skips the
            // request.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            ResourceModel model = new ResourceModel();
            model.loadClientConfig(packageInfo.versionCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onNext(Object o) {
                            Result result = (Result)o;
                            handleResult(result);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        public void handleResult(Result result){
                            // Only result code "1000" is handled; any other code is ignored, and
                            // stream errors are only printed.
                            if (result.getCode().equals(String.valueOf(1000))) {
                                //NOTE: 获取审核标识
                                JSONObject jsonObject = JSONObject.parseObject(result.getData());
                                String auditFlag = jsonObject.getString("auditFlag");
                                int isOpen = 0;/* 默认状态为关闭 */
                                // The audit flag becomes 1 only for "open", in any letter case; a
                                // missing or different value gives 0.
                                if (auditFlag!= null && auditFlag.toLowerCase().equals("open")) {
                                    isOpen = 1;
                                }

                                String openmode = jsonObject.getString("openMode");
                                int active_open = 0; /* 默认关闭*/
                                // The promotion flag becomes 1 only for "recommend", in any letter
                                // case.
                                if(openmode != null && openmode.length()>0 && openmode != null && openmode.toLowerCase().equals("recommend")){
                                    active_open = 1;
                                }
                                // A missing adCount reads as 0. When the server count differs from
                                // the saved one (default 1), the new count is saved, the shown
                                // count is reset and the last show time is stamped. For example, a
                                // first response with adCount 3 saves 3 and sets the shown count
                                // to 0.
                                int adCount = jsonObject.getIntValue("adCount");
                                int lastAdCount = SharedPrefs.getIntOrDefault(PlayerApplication.this,"config","ad_show_count",1);
                                if(adCount >= 0 && (lastAdCount != adCount)){ // 服务器返回的广告显示次数
                                    SharedPrefs.putInt(PlayerApplication.this,"config","ad_show_count",adCount);
                                    SharedPrefs.putInt(PlayerApplication.this,"config","ad_show_times",0);  // 已显示次数清零
                                    com.evsatix.player.utils.PrefUtils.putLong(PlayerApplication.this,"config","last_ad_show_time",System.currentTimeMillis());
                                }

                                // 先记录老的状态，看是否发生变化
                                int oldWholeOpen = com.evsatix.player.utils.PrefUtils.getInt(PlayerApplication.this, "config", "whole_key", 0);/* 审核配置状态key */
                                int oldActive_open = com.evsatix.player.utils.PrefUtils.getInt(PlayerApplication.this,"config","show_activity_key",0);/* 活动推广的标识   0 不打开推广  1 打开推广 */
                                // The event is posted only when both flags changed. A change in
                                // just one is saved below without any event.
                                if (oldWholeOpen != isOpen && oldActive_open != active_open) {
                                    RxBus.get().post("open_change", new EventChangeOpen(true));
                                }


                                // The new flags are stored after the comparison, so the next
                                // response is compared against this one.
                                com.evsatix.player.utils.PrefUtils.putInt(PlayerApplication.this,"config","whole_key",isOpen); //审核标识存入sharePrederence
                                com.evsatix.player.utils.PrefUtils.putInt(PlayerApplication.this,"config","show_activity_key",active_open); //推广入口标识存入

                                String shareUrl = jsonObject.getString("videoShareUrl");
                                // A share URL is saved only when it is non-empty; an empty one
                                // leaves the earlier saved URL in place.
                                if (StringUtils.isNotEmpty(shareUrl)) {
                                    com.evsatix.player.utils.PrefUtils.putString(PlayerApplication.this, "config", "shared_video_url", shareUrl);
                                }
                                String appshareUrl = jsonObject.getString("appShareUrl");
                                if (StringUtils.isNotEmpty(appshareUrl)) {
                                    com.evsatix.player.utils.PrefUtils.putString(PlayerApplication.this.getApplicationContext(), "config", "shared_app_url", appshareUrl);
                                }
                                int fbAuditFlag = jsonObject.getIntValue("fbAuditFlag");
                                // Only the value 1 is stored and announced. Any other value leaves
                                // an earlier stored 1 unchanged.
                                if (fbAuditFlag == 1) {
                                    SharedPrefs.putInt(PlayerApplication.this.getApplicationContext(),"config","fbAuditFlag",fbAuditFlag);
                                    RxBus.get().post("fb_audit_flag", new EventFBAuditFlag(true));
                                }

                            }
                        }
                    });

        } catch (Exception e) {
           e.printStackTrace();
        }

    }

    /**
     * The area and public IP of this device, from the geo-IP lookup.
     */
    private void fetchIpLocation(){
        // On success the area is kept only in memory, while the IP is persisted and passed on
        // through setAreaIp. On failure neither value is changed.
        new IpLocationModel().queryIpInfo(new LocationModel.LocationCallback() {
            @Override
            public void onSuccessed(String area, String ip) {
                areaCode = area;
                setAreaIp(ip);
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    private void fetchAdSwitch(){
        ResourceModel model = new ResourceModel();
        // A non-empty ad-switch JSON is saved under "ad_swtich_json" and passed to
        // AdSwitchManager. A null result or empty data changes nothing, and errors only print
        // their message.
        model.loadAdSwitch()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        Result result = (Result)o;
                        handleResult(result);
                    }
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print(e.getMessage());
                    }

                    public void handleResult(Result result){
                         if(result != null){
                             String adSwitchJson = result.getData();
                             if(!TextUtils.isEmpty(adSwitchJson)){
                                 //NOTE：保存广告json到sp
                                 SharedPrefs.putString(AppContext.getContext(),"config","ad_swtich_json",adSwitchJson);
                                 //NOTE：刷新配置
                                 AdSwitchManager.getInstance().refresh(adSwitchJson);
                             }
                         }
                    }
                });
    }

    /**
     * 判断对应组件是否安装
     * @param context
     * @param packageName
     * @return
     */
    public static synchronized boolean isPackageInstalled(Context context, String packageName) {
        // Returns true unless the lookup throws NameNotFoundException. The method is static
        // synchronized, so it locks on the class.
        final PackageManager pm = context.getPackageManager();
        boolean contain = true;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            contain = false;
        }
        return contain;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can reset the resource locale, so the chosen locale is applied
        // again. The comparison is by reference, so an equal but distinct Locale also triggers
        // setLocale.
        Locale locale = getResources().getConfiguration().locale;
        if(locale != getLocale()){
            setLocale(getLocale());
        }
    }

    private void initNetwork(){
        // URL.setURLStreamHandlerFactory may be set only once per JVM and throws an Error on a
        // second call, so it has to stay on this once-per-process path. After it runs,
        // java.net.URL connections in this process go through OkHttp.
        OkHttpClient client = new OkHttpClient();
        /* URL连接交由OkHttp处理 */
        URL.setURLStreamHandlerFactory(new OkUrlFactory(client));
    }

    public void setLocale(Locale locale){
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        // The comparison is by reference. When the locales differ, the resources' configuration is
        // updated in place so that later resource lookups use the new locale.
        if(locale != conf.locale){
            conf.locale = locale;
            res.updateConfiguration(conf, dm);
        }
    }

    /**
     * loadLanguage and setLanguage set this field; it starts out null.
     */
    private Locale locale;

    public long getLastActiveTime() {
        // This value lives only in memory and is 0 until setLastActiveTime is called.
        return lastActiveTime;
    }

    public void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }
}
