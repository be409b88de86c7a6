/*
 * Fills the `mEventBusModel` field of a `LoginEmailActivity` when `inject` runs. It looks up a
 * `SerializationService` through `RouterManager` and parses the Intent's "mEventBusModel" string
 * extra into a `MessageEvent`. If no such service is registered, it logs an error instead.
 */
package com.fenvezo.cyvador.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.MessageEvent;
import unnamed.RouterManager;

public class LoginEmailActivity$$ARouter$$Autowired implements ISyringe {

  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    LoginEmailActivity substitute = (LoginEmailActivity)target;
    if (serializationService != null) {
      // The anonymous `TypeWrapper` subclass keeps the generic type `MessageEvent` at runtime, so
      // the parser knows which class to build from the string extra.
      substitute.mEventBusModel = serializationService.parseObject(substitute.getIntent().getStringExtra("mEventBusModel"), new TypeWrapper<MessageEvent>(){}.getType());
    } else {
      // In this branch the field is left untouched, so it stays null; `onSuccess` in the activity
      // checks for that.
      Log.e("ARouter::", "You want automatic inject the field 'mEventBusModel' in class 'LoginEmailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
