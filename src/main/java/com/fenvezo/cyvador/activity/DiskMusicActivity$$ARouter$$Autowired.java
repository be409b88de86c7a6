/*
 * Fills DiskMusicActivity's mCate from the launching intent's string extra of that name, after
 * fetching the router's SerializationService into a field.
 */
package com.fenvezo.cyvador.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class DiskMusicActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    DiskMusicActivity substitute = (DiskMusicActivity)target;
    // A missing extra leaves mCate null.
    substitute.mCate = substitute.getIntent().getStringExtra("mCate");
  }
}
