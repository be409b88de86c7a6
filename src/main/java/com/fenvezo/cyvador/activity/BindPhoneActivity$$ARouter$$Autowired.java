/*
 * Fills BindPhoneActivity's two routed objects from its intent. inject fetches the serialization
 * service, then parses the mEventBusModel and mTokenBean string extras into a MessageEvent and a
 * TokenBean. If the service is missing, neither field is set and each miss is logged.
 */
package com.fenvezo.cyvador.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.fenvezo.cyvador.bean.TokenBean;

import unnamed.MessageEvent;
import unnamed.RouterManager;

public class BindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    BindPhoneActivity substitute = (BindPhoneActivity)target;
    // Each field checks for the service separately, so both log lines appear when it is absent.
    if (null != serializationService) {
      // The extra arrives as a serialized string; parseObject rebuilds the typed object using the
      // generic type captured by the anonymous TypeWrapper.
      substitute.mEventBusModel = serializationService.parseObject(substitute.getIntent().getStringExtra("mEventBusModel"), new TypeWrapper<MessageEvent>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mEventBusModel' in class 'BindPhoneActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      substitute.mTokenBean = serializationService.parseObject(substitute.getIntent().getStringExtra("mTokenBean"), new TypeWrapper<TokenBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mTokenBean' in class 'BindPhoneActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
