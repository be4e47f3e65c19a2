/*
 * Holds the answer for one play page; callers compare templateType with the two constants to
 * decide how linkHtml is opened.
 */
package com.evsatix.player.bean;

/**
 * The play page of a link. templateType TEMPLATE_TYPE_GBOX: linkHtml is a stream the player opens
 * directly; TEMPLATE_TYPE_DEFAULT: linkHtml is a page URL opened in a browser or web view.
 */
public class PlayHtmlBean {
    public static final int TEMPLATE_TYPE_GBOX = 1;
    public static final int TEMPLATE_TYPE_DEFAULT = 2;

    private String linkHtml;
    /**
     * Stays 0 until set. 0 matches neither constant, so a caller checking both sees an unknown
     * template.
     */
    private int templateType;

    public String getLinkHtml() {
        return linkHtml;
    }

    public void setLinkHtml(String linkHtml) {
        this.linkHtml = linkHtml;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }
}
