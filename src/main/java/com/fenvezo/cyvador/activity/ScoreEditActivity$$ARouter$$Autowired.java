/*
 * Copies ScoreEditActivity's routed fields from its launching intent. inject looks up the router's
 * SerializationService, then copies the string extras "mPath" and "mAction" straight into the
 * activity. Both values are plain strings, so the looked-up service plays no part in filling them.
 */
package com.fenvezo.cyvador.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class ScoreEditActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    ScoreEditActivity substitute = (ScoreEditActivity)target;
    substitute.mPath = substitute.getIntent().getStringExtra("mPath");
    substitute.mAction = substitute.getIntent().getStringExtra("mAction");
  }
}
