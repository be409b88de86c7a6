package com.fenvezo.cyvador.activity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;

import unnamed.RouterManager;

public class MainActivityTest {

    /**
     * The class a route leads to.
     */
    static Class<?> routeClass(String path) {
        Postcard postcard = RouterManager.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        return postcard.getDestination();
    }
}
