/*
 * Glide module that gives the in-memory image cache a size worth two screens of images, and puts a
 * disk LRU cache of 250 MiB in the "image" cache directory.
 */
package com.cyvador.library.glid;

import android.content.Context;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import unnamed.CacheDirs;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

@GlideModule
public class GlideConfiguration extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //内存
        MemorySizeCalculator.Builder calculatorBuilder = new MemorySizeCalculator.Builder(context);
        // The calculator derives the memory cache size from the screen size, so 2.0 means about
        // two full screens of bitmaps.
        calculatorBuilder.setMemoryCacheScreens(2.0F);

        MemorySizeCalculator memorySizeCalculator = calculatorBuilder.build();
        int memoryCacheSize = memorySizeCalculator.getMemoryCacheSize();

        //硬盘
        long diskCacheSize = 1024 * 1024 * 250;

        // The disk size 1024 * 1024 * 250 is 262,144,000 bytes, which still fits in int before it
        // is widened to long.
        builder.setDiskCache(new DiskLruCacheFactory(CacheDirs.getDir(context, "image").getAbsolutePath(), diskCacheSize));
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
    }
}
