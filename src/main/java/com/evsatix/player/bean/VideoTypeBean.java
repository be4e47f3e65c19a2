/*
 * Holds one category block: categoryId identifies it as text, categoryName is the heading, and
 * listVideoBean is a preview list of VideoBean rows that stays null until set.
 */
package com.evsatix.player.bean;

import java.util.List;

/**
 * A video category with a few of its videos (listVideoBean) for the category page.
 */
public class VideoTypeBean {
    private String categoryId;
    private String categoryName;
    private List<VideoBean> listVideoBean;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<VideoBean> getListVideoBean() {
        return listVideoBean;
    }

    public void setListVideoBean(List<VideoBean> listVideoBean) {
        this.listVideoBean = listVideoBean;
    }
}
