/*
 * Plain holder pairing a link URL with a seed file name, with no parcelling or JSON field mapping
 * of its own.
 */
package com.evsatix.player.bean;

public class SeedLinkBean {
	private String linkUrl;
	private String seedFileName;

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getSeedFileName() {
		return seedFileName;
	}

	public void setSeedFileName(String seedFileName) {
		this.seedFileName = seedFileName;
	}
}
