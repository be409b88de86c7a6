/*
 * Sets EditUserActivity.mType from the int extra "mType" of the activity's intent. When the extra
 * is absent, the field keeps its current value. A SerializationService is also looked up through
 * RouterManager.
 */
package com.fenvezo.cyvador.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class EditUserActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    EditUserActivity substitute = (EditUserActivity)target;
    substitute.mType = substitute.getIntent().getIntExtra("mType", substitute.mType);
  }
}
