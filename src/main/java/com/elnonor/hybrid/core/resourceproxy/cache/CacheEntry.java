/*
 * Pairs a cached resource's byte length with an open stream over it; whoever reads the entry owns
 * that stream and must close it.
 */
package com.elnonor.hybrid.core.resourceproxy.cache;

import java.io.InputStream;

/**
 * 一份缓存的资源：长度与读取流
 */
public class CacheEntry {

    public long length;
    public InputStream inputStream;

    public CacheEntry(long length, InputStream inputStream) {
        this.length = length;
        this.inputStream = inputStream;
    }

    public boolean isValid() {
        // A zero length or a missing stream counts as no entry.
        return length > 0 && inputStream != null;
    }
}
