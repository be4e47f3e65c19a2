/*
 * Plain holder of the server's version answer: every field is filled by a setter and read back
 * through its getter. The whole object travels as one Serializable extra, so every field type must
 * stay serializable.
 */
package com.evsatix.player.bean;

import java.io.Serializable;

/**
 * The newest app version the server knows. source tells where it is installed from
 * (SOURCE_GOOGEPLAY: the Play Store page of packagename). Serializable: it is handed to the update
 * service as an Intent extra.
 */
public class NewVersionBean implements Serializable {
    /**
     * Fixed at 1 so a bean serialized by one build still deserializes in another while the fields
     * stay compatible; change it only when the field layout changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The only source value given a name here; any other value is left to the code that reads
     * source.
     */
    public static final int SOURCE_GOOGEPLAY = 1;

    private String versionId;
    private int versionCode;
    private String packagename;
    private String upgradeTips;
    private int isMust;
    private int source;
    private String downloadUrl;

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getUpgradeTips() {
        return upgradeTips;
    }

    public void setUpgradeTips(String upgradeTips) {
        this.upgradeTips = upgradeTips;
    }

    public int getIsMust() {
        return isMust;
    }

    public void setIsMust(int isMust) {
        this.isMust = isMust;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
