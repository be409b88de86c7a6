/*
 * Fills TopicDetailActivity's @Autowired fields. authService comes from the router's service
 * lookup, and mAlbumId comes from the launching intent's "mAlbumId" int extra. When the extra is
 * absent, the field keeps its current value, which is 0 for a new activity. The method reads
 * getIntent, so it must run after the activity has its intent, as in TopicDetailActivity.initView.
 */
package com.fenvezo.cyvador.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.cyvador.resource.route.service.AuthService;

import unnamed.RouterManager;

public class TopicDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    TopicDetailActivity substitute = (TopicDetailActivity)target;
    substitute.authService = RouterManager.getInstance().getService(AuthService.class);

    substitute.mAlbumId = substitute.getIntent().getIntExtra("mAlbumId", substitute.mAlbumId);
  }
}
