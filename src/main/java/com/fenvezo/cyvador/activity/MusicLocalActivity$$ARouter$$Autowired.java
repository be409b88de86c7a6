/*
 * Copies the "mIsMain" boolean extra from the target activity's launching intent into its mIsMain
 * field. If the extra is missing, getBooleanExtra returns the field's current value, so the field
 * stays as it was. A target that isn't a MusicLocalActivity makes the cast throw
 * ClassCastException.
 */
package com.fenvezo.cyvador.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class MusicLocalActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    MusicLocalActivity substitute = (MusicLocalActivity)target;
    substitute.mIsMain = substitute.getIntent().getBooleanExtra("mIsMain", substitute.mIsMain);
  }
}
