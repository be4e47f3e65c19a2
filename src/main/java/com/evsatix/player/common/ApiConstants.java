/*
 * Holds the parameter names, relative endpoint paths and paging defaults used to build server
 * requests, plus three non-final static fields that choose which base address those paths go
 * after. The paths carry no scheme or host, so a full address needs a base such as currentBaseUrl
 * in front of them; geoIpJsonPath pairs with geoIpBaseUrl instead. currentBaseUrl, backupBaseUrl
 * and useMainApi are plain static fields, so they hold one process-wide choice of server that any
 * code can read or change.
 */
package com.evsatix.player.common;

/**
 * API接口常量
 */
public class ApiConstants {
    /**
     * systemTypeKey through areaCodeKey are parameter names rather than paths; their values are
     * supplied per request.
     */
    public static final String systemTypeKey = "systemType";//平台标识
    /**
     * Ends with a slash and nearly all paths below start without one, so plain concatenation gives
     * exactly one separator: defaultBaseUrl + serverInfoPath puts player/server/serverInfo.action
     * right after the host's slash.
     */
    public static final String defaultBaseUrl = "http://service.example/";//主地址
    public static final String macKey = "mac";
    public static final String modelKey = "model";
    public static final String keywordKey = "keyword";
    public static final String areaCodeKey = "areaCode";
    //接口地址
    public static final String serverInfoPath = "player/server/serverInfo.action";//获取服务器地址
    public static final String resourceDetailPath = "player/resource/resourceDetail2.action";//获取资源详情地址2
    public static final String activateCollectPath = "player/dataCollect/activateCollect.action";//激活上传接口地址
    public static final String agreementPath = "player/user/agreement.action";//隐私策略接口地址
    public static final String updateUserInfoPath = "player/user/updateUserInfo.action";//修改用户信息接口地址
    public static final String feedbackPath = "player/user/userTalk.action";//意见反馈接口地址
    /**
     * This is a separate host from currentBaseUrl. geoIpJsonPath is appended to this address, not to the
     * main server address.
     */
    public static String geoIpBaseUrl = "http://freegeoip.net/";//访问外网ip的地址

    public static final String geoIpJsonPath = "json/";//接口路径，在url后拼接该路径
    public static final String downloadUrlPath = "player/resource/getDownloadUrl.action";//获取下载地址的接口
    public static final String promotionInfoPath = "player/promotion/promotionInfo.action";//广告推广
    /**
     * pageIndexKey and pageSizeKey name the paging parameters; firstPageIndex shows pages are
     * counted from 1, so the second request of 20 items sends index 2, not 1.
     */
    public static final String pageIndexKey = "pageIndex";
    public static final String pageSizeKey = "pageSize";
    /**
     * Same value as AppConstants.defaultPageSizeValue, but the two are separate constants, so
     * changing one leaves the other at 20.
     */
    public static final int defaultPageSize = 20;
    public static final int firstPageIndex = 1;

    public static final String reportReasonsPath = "player/report/reportReasons.action";//举报原因
    public static final String reportPath = "player/report/report.action";//举报
    public static final String siteListPath = "player/site/siteList.action";//获取官方推荐站点列表
    public static final String siteClickPath = "player/site/siteClick.action";//官方推荐站点点击量上传
    public static final String hotUsersPath = "player/hotuser/hotUsers.action";//热门用户
    /**
     * Paths sit under different prefixes (player/, gbox/, cloud/), yet each is relative to the
     * same base address; the prefix is part of the path, not a separate host.
     */
    public static final String addAdRequestPath = "gbox/adConnect/addRequestBySite.action";//增加广告连接数方法
    public static final String followerUsersPath = "player/follow/followeredUsers.action";//关注我的用户列表
    public static final String followedUsersPath = "player/follow/followed.action";//关注指定用户列表
    public static final String netdiskUserInfoPath = "player/netdisk/userInfo.action";//关联网盘
    public static final String netdiskFileListPath = "cloud/netdisk/fileList.action";//关联网盘
    public static final String downloadTimesPath = "player/resource/downloadTimes.action";//资源下载数
    public static final String followCountPath = "player/follow/followCount.action";//关注数量
    public static final String playHistoryClickPath = "player/resource/playHistoryClick.action";//点击播放历史记录
    public static final String playTimesPath = "player/resource/playTimes.action";//播放次数+1
    public static final String playDurationPath = "player/resource/playDuration.action";//播放时长上传
    public static final String playDimensionPath = "player/resource/playDimension.action";//播放维度上传

    public static final String screenInfoPath = "player/screen/getInfo.action";//屏幕分辨率上传
    public static final String screenCheckShowPath = "player/screen/checkShow.action";//屏幕分辨率查询是否显示

    public static final String showPromotionInfoPath = "player/promotion/showPromotionInfo.action";//展示推广
    public static final String hotVideoPath = "cloud/hotvideo/hotvideo.action";//热门视频
    public static final String search3dResourcePath = "player/resource/search3DResource.action";//3d 数据源
    public static final String officialGroupPath = "player/user/officialGroup.action";//官方群组
    public static final String subtitlesPath = "player/resource/subtitles.action";//获取字幕列表
    public static final String subtitleUploadPath = "player/resource/subtitleUpload.action";//上传
    public static final String subtitleDownloadReportPath = "player/resource/subtitlesDownloadReport.action";//字幕下载上传
    public static final String subtitleUploadCallbackPath = "player/resource/subtitleUploadCallback.action";//上传字幕结果
    public static final String sliderShowsPath = "player/slidershow/slidershows.action";//幻灯片接口
    public static final String shareTimesPath = "player/sharevideo/shareTimes.action";//网址分享
    public static final String categoryIntroListPath = "gbox/category/introList.action";//热门分类
    public static final String categoryListPath = "gbox/category/list.action";//热门分类初始默认数据
    public static final String recommendFilmListPath = "gbox/recommend/getFilmList.action";//热门分类 gbox分类使用接口(电影,电视剧等)
    public static final String categoryFilmListPath = "gbox/category/getFilmList.action";//热门分类 gbox分类使用接口(根据分类id加载数据)
    public static final String filmDetailPath = "gbox/film/detail.action";//热门分类 gbox分类使用接口(根据电影id加载剧集、简介、资源数据)
    public static final String episodeListPath = "gbox/film/episodeList.action";//热门分类 gbox分类使用接口(加载剧集连载列表数据)
    public static final String playHtmlPath = "gbox/film/getPlayHtml.action";//热门分类 gbox分类使用(加载播放页面数据、含播放地址)
    public static final String userBehaviorPath = "gbox/film/userBehavior.action";//热门分类 gbox分类使用(用户操作数据上传)
    public static final String filmSearchPath = "gbox/film/search.action";//热门分类 gbox分类使用(模糊搜索、含加载更多)
    public static final String seedLinkPath = "gbox/film/getSeedLink.action";
    public static final String clientConfigPath = "gbox/client/config.action";
    public static final String searchVersionPath = "/gbox/version/searchVersion.action";//发送app版本
    public static final String clientInfoPath = "gbox/client/clientInfo.action";//发送客户端信息

    public static final String playLinkBySerialPath = "gbox/film/getPlayLinkBySerial.action";//获取播放链接
    public static final String hotSearchPath = "gbox/resource/hotSearch.action";//热门搜索接口
    /**
     * Holds the same string as filmSearchPath, so both constants lead to the same endpoint.
     */
    public static final String hotSearchResultPath = "gbox/film/search.action";//热门搜索结果接口
    public static final String drivePrefixListPath = "gbox/sys/getDrivePreffixList.action";//google drive前缀list
    public static final String adSwitchPath = "gbox/client/adswitch.action";//广告开关
    /**
     * Starts equal to defaultBaseUrl; being non-final and static, it can be replaced at runtime,
     * and later reads see the new address while defaultBaseUrl itself stays unchanged.
     */
    public static String currentBaseUrl = defaultBaseUrl;//修改后的主地址
    /**
     * Also starts at defaultBaseUrl, so until one of the two is reassigned the main and backup
     * addresses are the same string.
     */
    public static String backupBaseUrl = defaultBaseUrl;//备用主地址
    /**
     * Starts true, meaning the main address is in use. It is only meaningful together with currentBaseUrl
     * and backupBaseUrl.
     */
    public static boolean useMainApi = true;//判断是备用接口还是主接口：true：当前用的主接口，false：当前使用备用接口
}
