// Stand-in for the obfuscated video-cache library (com.a.a): the cache-file naming hook, written for this app.
package com.a.a;

/** Turns a video URL into the name of its file in the cache folder. */
public interface FileNameGenerator {

    String generate(String url);
}
