/*
 * Fills LoginActivity's mEventBusModel from its launching intent, where the model travels as a
 * string under the same key. LoginActivity.initView calls RouterManager's inject on itself after
 * view binding. Without a SerializationService the field keeps its value and only an error is
 * logged.
 */
package com.fenvezo.cyvador.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.MessageEvent;
import unnamed.RouterManager;

public class LoginActivity$$ARouter$$Autowired implements ISyringe{
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass supplies MessageEvent as the type to parse into.
      substitute.mEventBusModel = (MessageEvent) serializationService.parseObject(substitute.getIntent().getStringExtra("mEventBusModel"), new TypeWrapper<MessageEvent>(){}.getType());
      return;
    }
    Log.e("ARouter::", "You want automatic inject the field 'mEventBusModel' in class 'LoginActivity' , then you should implement 'SerializationService' to support object auto inject!");
  }
}
