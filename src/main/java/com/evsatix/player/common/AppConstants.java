/*
 * Collects app-wide constants: preference and storage keys, broadcast action names, status, mode
 * and login codes, timeouts and limits, plus a nested engine enum and a mutable screen-size
 * holder. Because this is an interface, every field is implicitly public static final; those set
 * from constant expressions are inlined into the classes that read them, so changing one needs
 * those classes recompiled. Fields that are not constants, such as the drawable id array and the
 * two strings read through PlayerApplication.getInstance(), are set when the interface is
 * initialized, which first access to such a field triggers, so that access must come after the
 * application instance exists. The array reference is final, but its elements can still be
 * written. The code families (login states, start types, modes, view modes) are plain ints with
 * distinct values inside each family, not enums, so nothing stops a value from one family being
 * passed where another is expected.
 */
package com.evsatix.player.common;

import com.vplayme.R;
import com.evsatix.player.PlayerApplication;

/**
 * 常量类
 */
public interface AppConstants {
    /**
     * 播放器引擎
     */
    enum PlayerEngine {
        /**
         * Ordinals follow declaration order, giving this constant 0 and EXO 1, so inserting or
         * reordering constants changes any ordinal that is stored or compared.
         */
        FACEBOOK,
        EXO
    }

    /**
     * 分辨率屏幕适配
     */
    class ScreenSize {
        /**
         * Unlike the interface's own fields, these nested-class fields are not final; they start
         * at 720 by 1280 with scale 2, keep those values unless some code assigns them, and every
         * reader sees the same process-wide values.
         */
        public static int screenWidth = 720;
        public static int screenHeight = 1280;
        /**
         * scale is an int, so it can only hold whole factors; 2 here means twice, with no
         * fractional step possible.
         */
        public static int scale = 2;
    }
    /*******************************************公共,自定义UI************************************************************/

    /**
     * 通用UI类型
     */
    //热点网关ip
    String hotspotGatewayIp = "192.168.43.1";
    //图片文件类型
    String imageFileType = "image";
    //音频文件类型
    String audioFileType = "audio";
    //视频文件类型
    String videoFileType = "video";
    //普通文件类型
    String fileType = "file";

    //文件夹类型
    String folderType = "folder";

    //无效下标
    int invalidIndex = -1;

    //默认的列表下标
    int defaultIndex = 0;

    //存储评论的SharedPreferences key名称
    String commentDataKey = "player_comment_data";

    //存储激活码的 SharedPreferences key 名称
    String firstOpenCodeKey = "first_open_code";

    //热点SSID的key
    String wifiApSsidKey = "wifi_ap_ssid";

    //随机热点SSID的key
    String wifiApSsidRandomKey = "wifi_ap_ssid_random";

    //用户登录的clientId key
    String clientIdKey = "clientId";

    //用于保存头像的资源ID数组
    int[] headImageIds = new int[]{
            R.drawable.img_head1,
            R.drawable.img_head2,
            R.drawable.img_head3,
            R.drawable.img_head4,
            R.drawable.img_head5,
            R.drawable.img_head6,
            R.drawable.img_head7,
            R.drawable.img_head8,
            R.drawable.img_head9,
            R.drawable.img_head10,
            R.drawable.img_head11,
            R.drawable.img_head12
    };
    //获取版本信息的key
    String shaVersionKey = "player_sha_version";
    //时间记录存储的key
    String checkTimeKey = "checkTime";
    //检查到新版本的key
    String newVersionKey = "new_version";
    //忽略版本的key
    String ignoreVersionKey = "ignore_version";

    //未登录状态的key
    String shaNoLoginKey = "player_sha_nologin";
    //没有登录的用户名
    String noLoginNameKey = "nologin_name";
    //没有登录用户的头像位置
    String noLoginHeadImgKey = "nologin_headimg";

    //首次显示的sharedPrefences key
    String firstShowKey = "player_first_show";

    //屏幕亮度的key
    String screenBrightnessKey = "player_screen_brightness";

    //首次打开的key
    String firstOpenKey = "first_open";

    //首次打开隐私页面的key
    String firstOpenPrivateKey = "first_open_private";
    // BT地址更新的进度发送广播
    String btUpdateProgressAction = "BT_UPDATE_PROGRESS";
    // 配置名称
    String configName = "config";
    // 表示整个系统的状态： 不存在
    int statusIdle = 0;
    // 表示整个系统的状态： 存在
    int statusActive = 1;
    // 表示整个系统所处的模式：默认
    int modeDefault = 0;
    // 表示整个系统所处的模式：备用
    int modeAlt = 1;
    // 表示整个系统所处的模式：第三方
    int modeThird = 2;
    //关注数key
    String followCountKey = "follow_count_key";
    //秘钥key
    String secretKey = "secret";
    /**
     * Appending a suffix directly yields a namespaced key, e.g. cachePrefixKey + "abc" gives
     * "zillion:player:abc"; the trailing colon supplies the separator, so suffixes need none of
     * their own.
     */
    String cachePrefixKey = "zillion:player:";

    //Facebook的官方网址
    String fbOfficialWeb = PlayerApplication.getInstance().getString(R.string.fb_offical_web);
    //Facebook的官方群组id
    String fbOfficialId = PlayerApplication.getInstance().getString(R.string.fb_offical_id);
    //twitter官方url
    String twitterUrl = "https://twitter.com/example_account/";
    //instagram官方url
    String instagramUrl = "https://www.instagram.com/example_account/";
    //标识用户是否有配置过权限
    String firstPermissionConfigKey = "first_premission_config";

    //首次权限提示key序列----S
    //首次访问sd卡的权限提示key值
    String firstWriteSdPermissionKey = "first_write_sd_premission";
    //首次访问相机权限提示key值
    String firstCameraPermissionKey = "first_camera_premission";
    //首次访问位置权限提示key值
    String firstLocationPermissionKey = "first_location_premission";
    //首次访问wifi设备权限提示key值
    String firstWifiSettingPermissionKey = "first_wifi_setting_premission";
    //首次访问通讯录权限提示key值
    String firstContactsPermissionKey = "first_contacts_premission";
    //首次访问应用程序权限提示key值
    String firstAppPermissionKey = "first_app_premission";
    //首次权限提示key序列----E

    //首次设置闪屏时间的key
    String splashShowTimeKey = "splash_show_time";

    //默认的分页分页size
    int defaultPageSizeValue = 20;
    //小的pagesize，小于defaultPageSizeValue
    int smallPageSize = 10;

    //分享的app的url储存key值
    String sharedAppUrlKey = "shared_app_url";

    /**
     * maxRetryCount and minRetryCount bound a retry count to the range 1 to 3; they are separate
     * from maxAdRetries, which also equals 3, so changing one does not move the other.
     */
    int maxRetryCount = 3;
    int minRetryCount = 1;

    //成为热门用户的配置项
    String hotUserConfigKey = "become_hot_user_config_key";
    //http更新任务的广播Action
    String httpUpdateProgressAction = "HTTP_UPDATE_PROGRESS";
    //http更新任务完成的广播Action
    String httpUpdateCompletedAction = "HTTP_UPDATE_COMPLETED";
    //分享更新成功的广播
    String shareUpdateCompletedAction = "share_update_completed";

    /*******************************************公共,自定义UI结束************************************************************/

    /************************************首页面************************************************************/

    //启动类型没有，第一次，之后的
    int startTypeNone = 0;
    /**
     * The start-type codes 0, 1 and 2 use the same numbers as modeDefault, modeAlt and modeThird,
     * so an int alone does not tell which family it came from; compare against these names, not
     * the raw numbers.
     */
    int startTypeFirst = 1;
    int startTypeLater = 2;

    //首次启动标识key
    String firstStartCodeKey = "first_start_code";

    //SD卡的uri key
    String sdFileUriKey = "file_sd_uri";

    //SD卡文件的绝对路径key
    String sdFilePathKey = "file_sd_path";

    //USB卡的uri key
    String usbFileUriKey = "file_usb_uri";

    //USB卡的路径 key
    String usbFilePathKey = "file_usb_path";

    //登录的手机号码key
    String loginPhoneKey = "login_phone";

    //手机号码的区号key
    String loginCodeKey = "login_code";

    //登录的国家key
    String loginCountryKey = "login_country";

    //全局验证码接收码广播
    String wholeKey = "whole_key";

    //全局验证码接收码的Action
    String wholeBroadcastAction = "whole_broadcast_action";

    //全局模式,默认0
    int wholeModeDefault = 0;

    //是否显示启动画面
    String showActivityKey = "show_activity_key";

    //是否显示启动画面默认值
    int showActivityDefault = 0;

    //发送账号信息广播 Action
    String accountAction = "account_action";

    //是否登录key 值
    String isLoginKey = "islogin";

    //登录状态值
    //未登录
    int loginStateLoggedOut = 0;
    //已经登录
    int loginStateLoggedIn = 1;
    //未激活,或者不存在
    int loginStatePending = 2;
    //账号被禁用
    int loginStateBlocked = 3;
    //其他，如token失效
    int loginStateOther = 4;

    //不同语言key
    String appLanguagePrefix = "app_language_";

    //最高的错误码
    int errorCodeLimit = 10014;

    //可以显示广告
    String canShowAdKey = "can_show_ad";

    //广告最大加载数量
    int maxAdCount = 12;

    //广告错误码
    int errorCodeAdFailed = 1012;

    //连接超时
    int connectTimeoutMs = 5 * 1000;

    //广告间隔毫秒数
    long adIntervalMs = 180000;

    //最大重试次数
    int maxAdRetries = 3;

    //服务器错误码
    int errorCodeServer = 1001;

    //广告开关key
    String adSwitchJsonKey = "ad_swtich_json";

    //指定站点的domains
    String siteDomain9xplay = "9xplay.net";
    //openload
    String siteDomainOpenload = "openload.co";
    //drive
    String siteDomainDrive = "drive.google.com";

    //one to one view模式
    int viewModeOne = 1;
    //two to two view模式
    int viewModeTwo = 2;
    //three to three view模式
    int viewModeThree = 3;
    //four to four view模式
    int viewModeFour = 4;

    //分享视频url的key
    String sharedVideoUrlKey = "shared_video_url";

    int sharedVideoDefault = 0;

    //判断是否审核通过
    public static String fbAuditFlagKey = "fbAuditFlag";

    /************************************首页面结束************************************************************/

    //字幕大小数据key
    String subtitleFontSizeKey = "Subtitle_Font_Size";

    //字幕阴影key
    String subtitleShadowKey = "Subtitle_Shadow";

    //字幕的默认显示的大小
    int subtitleDefaultSize = 10;

    //上次显示广告的时间
    String lastAdShowTimeKey = "last_ad_show_time";

    //广告间隔次数
    String adShowCountKey = "ad_show_count";

    //广告显示的随机次数
    String adShowTimesKey = "ad_show_times";

    //改IP时显示广告
    String adShowIpKey = "ad_show_ip_address";

    //超时时间10秒
    int adTimeoutShortMs = 10 * 1000;
    //超时时间90秒
    int adTimeoutLongMs = 90 * 1000;
    //超时时间30秒
    int adTimeoutMediumMs = 30 * 1000;

    //广告最大显示量
    int adCountLimit = 3;
    //广告暂停页在25秒以上才算
    int adPercentThreshold = 25;
    //广告暂停页在30秒以上才算
    int adPercentMax = 30;
    //facebook插屏广告上次显示时间
    String lastFbInterstitialShowKey = "last_facebook_interstitial_ad_show_time";
    /**
     * Written as 3L * 60 * 1000 so the product is computed in long: 3 × 60 = 180 seconds, × 1000 =
     * 180000 ms, the same span as adIntervalMs.
     */
    long fbInterstitialIntervalMs = 3L * 60 * 1000;
    //没有展示广告
    int dispatchAdTypeNone = 0;
    //MAGNET
    int dispatchAdTypeOne = 1;
    //最后下发广告类型
    String lastDispatchAdTypeKey = "last_dispath_adtype";
    //广告下发步数
    int adStepCount = 5;
    //广告下发阈值
    int adStepSmall = 4;
    //google drive黑名单列表
    String driveBlackListKey = "drive_Black_List";

    //普通的下载超时
    int downloadTimeoutMs = 20 * 1000;
    //上传超时
    int uploadTimeoutMs = 20 * 1000;
    //SAF默认保存权限Key前缀
    String saveDefaultIndexPrefix = "save_default_save_index_";
    //SAF默认保存权限Uri key前缀
    String saveDefaultUriPrefix = "save_default_uri_";
    //SAF默认保存路径key的前缀
    String saveDefaultPathPrefix = "save_default_path_";
    //默认选中的路径key
    String defaultSelectedPathKey = "default_selected_path";

    //应用区域key
    String appAreaIpKey = "app_area_ip";
    //地区code的key
    String appAreaKey = "app_area";

    //记录启动开始的时间，单位毫秒
    String appTimeKey = "app_time_key";

    //空字符串
    String emptyString = "";

    //两个小时的毫秒数
    long twoHoursMs = 2 * 60 * 60 * 1000;

    // Repository缓存key后缀名
    String zillionSeedKey = "zillion1";

    //AD请求已发送的key
    String adSentIdKey = "ad_sended_id";

    //低电量停止下载key前缀
    String stopDownloadLowPowerPrefix = "stop_download_from_low_power_";

    //弱网时停止下载key前缀
    String stopNumCharDownloadPrefix = "stop_num_char_download_";

    //只有wifi下下载的key
    String onlyDownloadWifiKey = "only_download_by_wifi";

    //弱网时是否允许继续下载
    String continueDownloadByCharKey = "continue_download_by_char";

    //app切到后台时候是否允许继续下载
    String backgroundProcessDownloadKey = "backgroup_process_download";

    //允许下载的线程key
    String canDownloadCoreNumKey = "candownload_core_num";

    //传输界面切换网络提示
    String transferCloseNetKey = "transfer_close_net";

    //通知关闭的key
    String notifiCloseKey = "notifi_close";
    //默认下载线程3
    int downloadThreadsDefault = 3;
    //最大5
    int downloadThreadsMax = 5;

    //下载默认路径的key
    String downloadDefaultPathKey = "downloac_default_path";
    //登录状态key
    String isLoggedInKey = "is_loggined";
    //用户信息前缀
    String zedPrefix = "zed_";
}
