/*
 * Fills the injectable fields of a ScoreDetailActivity passed to inject. mScoreId comes from the
 * launching intent's "mScoreId" string extra, and authService comes from the router's service
 * lookup.
 */
package com.fenvezo.cyvador.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.cyvador.resource.route.service.AuthService;

import unnamed.RouterManager;

public class ScoreDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    ScoreDetailActivity substitute = (ScoreDetailActivity)target;
    // getStringExtra returns null when the intent lacks this extra.
    substitute.mScoreId = substitute.getIntent().getStringExtra("mScoreId");
    substitute.authService = RouterManager.getInstance().getService(AuthService.class);
  }
}
