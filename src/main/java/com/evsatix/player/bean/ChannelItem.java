/*
 * name, start, end and channelid are ignored by equals, so contains, remove and HashSet treat
 * items that share a channelNum as one.
 */
package com.evsatix.player.bean;

/**
 * One tab of the video channels (a category) or one page of an episode range (start..end).
 * Two items are equal when their channelNum is equal, so lists of channels can be merged without
 * duplicates.
 */
public class ChannelItem {
    private String name;
    private String channelNum;
    private int start;
    private int end;
    private int channelid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getChannelid() {
        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChannelItem)) {
            return false;
        }
        // Example: items "12"/"Movies" and "12"/"Films" are equal; two items with a null
        // channelNum are equal too.
        String other = ((ChannelItem) o).channelNum;
        return channelNum == null ? other == null : channelNum.equals(other);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: equal channelNum gives equal hash, and null hashes to 0.
        return channelNum == null ? 0 : channelNum.hashCode();
    }
}
