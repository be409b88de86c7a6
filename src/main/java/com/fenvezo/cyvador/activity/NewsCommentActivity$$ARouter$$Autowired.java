/*
 * Copies route arguments into a NewsCommentActivity. inject reads the mNewsId string extra from
 * the activity's intent into its field and also looks up the router's SerializationService. The
 * target must be a NewsCommentActivity, or the cast throws.
 */
package com.fenvezo.cyvador.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class NewsCommentActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    NewsCommentActivity substitute = (NewsCommentActivity)target;
    substitute.mNewsId = substitute.getIntent().getStringExtra("mNewsId");
  }
}
