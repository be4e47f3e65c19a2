// Stand-in for the video-cache library (com.danikula.videocache): the cache-file naming hook, written for this app.
package com.danikula.videocache.file;

/** Turns a video URL into the name of its file in the cache folder. */
public interface FileNameGenerator {

    String generate(String url);
}
