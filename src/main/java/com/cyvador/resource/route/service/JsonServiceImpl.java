/*
 * Backs the router's object serialization with Gson, registered under /service/json. Each call
 * builds a fresh Gson and keeps no state, so init has nothing to set up.
 */
package com.cyvador.resource.route.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 实现序列化接口，并且标明路由
 */
@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {
    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return new Gson().fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return new Gson().toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // Takes a full Type, so generic targets such as a list keep their element type.
        return new Gson().fromJson(input, clazz);
    }
}
