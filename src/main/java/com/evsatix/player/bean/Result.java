/*
 * Callers check code as text before parsing data a second time into the payload bean. data stays
 * null when the answer carries none.
 */
package com.evsatix.player.bean;

/**
 * Envelope of every server answer: {"code":"1000","data":...}. "1000" means success. data is the
 * payload as JSON text, which the models parse again into their own beans.
 */
public class Result {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
