/*
 * Fills CropActivity's mPath and mAction from the launching intent's string extras of the same
 * names, after fetching the router's SerializationService into a field.
 */
package com.fenvezo.cyvador.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class CropActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    CropActivity substitute = (CropActivity)target;
    // An extra absent from the intent yields null for that field.
    substitute.mPath = substitute.getIntent().getStringExtra("mPath");
    substitute.mAction = substitute.getIntent().getStringExtra("mAction");
  }
}
