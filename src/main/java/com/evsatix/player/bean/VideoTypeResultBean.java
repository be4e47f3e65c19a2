/*
 * Fastjson result holder for a page of video types, made of a total count and the list read from
 * the JSON key "list".
 */
package com.evsatix.player.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class VideoTypeResultBean {
	/**
	 * Static but not final, so any code can reassign it; this class never reads it.
	 */
	public static String VIDEOTYPERESULTBEAN = "videotypeList";

	private int totalCount;

	@JSONField(name = ("list"))
	private List<VideoTypeBean> videoTypeBeanList;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<VideoTypeBean> getVideoTypeBeanList() {
		return videoTypeBeanList;
	}

	public void setVideoTypeBeanList(List<VideoTypeBean> videoTypeBeanList) {
		this.videoTypeBeanList = videoTypeBeanList;
	}
}
