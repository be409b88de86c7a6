/*
 * Copies the "mPath" string extra from the target MusicPlayActivity's launching intent into mPath.
 * If the extra is missing, getStringExtra returns null, so mPath becomes null.
 */
package com.fenvezo.cyvador.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class MusicPlayActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    MusicPlayActivity substitute = (MusicPlayActivity)target;
    substitute.mPath = substitute.getIntent().getStringExtra("mPath");
  }
}
