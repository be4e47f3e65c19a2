// Stand-in for the video-cache library (com.danikula.videocache): its proxy cache server, here only the settings the app builds.
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

/**
 * Video cache settings: the folder cached files go to, how their names are made and the size
 * limit. The app builds one ({@code PlayerApplication.createCache}) and asks it only for its
 * folder, so no proxy server is run.
 */
public class HttpProxyCacheServer {

    private final File cacheDir;
    private final FileNameGenerator fileNameGenerator;
    private final long maxSize;

    /**
     * Only keeps the settings, while the real constructor also starts a local proxy server that
     * serves cached video.
     */
    HttpProxyCacheServer(File cacheDir, FileNameGenerator fileNameGenerator, long maxSize) {
        this.cacheDir = cacheDir;
        this.fileNameGenerator = fileNameGenerator;
        this.maxSize = maxSize;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    /** Builder: {@code new HttpProxyCacheServer.Builder(ctx).fileNameGenerator(generator).maxCacheSize(maxBytes).build()}. */
    public static class Builder {

        private final File cacheDir;
        private FileNameGenerator fileNameGenerator;
        private long maxSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            File base = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
            cacheDir = new File(base, "video-cache");
        }

        /** Sets how cache file names are made from URLs. */
        public Builder fileNameGenerator(FileNameGenerator generator) {
            if (generator == null) {
                throw new NullPointerException("generator must not be null");
            }
            this.fileNameGenerator = generator;
            return this;
        }

        /** Sets the size limit of the cache in bytes. */
        public Builder maxCacheSize(long maxSizeBytes) {
            if (maxSizeBytes <= 0) {
                throw new IllegalArgumentException("max size must be positive");
            }
            this.maxSize = maxSizeBytes;
            return this;
        }

        /** Builds the cache settings; without a generator the URL's hash code names the file. */
        public HttpProxyCacheServer build() {
            FileNameGenerator generator = fileNameGenerator;
            if (generator == null) {
                // The real library's default names files by the MD5 of the URL, not by its hash
                // code.
                generator = new FileNameGenerator() {
                    @Override
                    public String generate(String url) {
                        return Integer.toHexString(url.hashCode());
                    }
                };
            }
            return new HttpProxyCacheServer(cacheDir, generator, maxSize);
        }
    }
}
