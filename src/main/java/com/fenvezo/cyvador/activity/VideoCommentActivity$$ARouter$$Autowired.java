/*
 * Copies the "mVideoId" string extra of the launching intent into VideoCommentActivity.mVideoId. A
 * plain string needs no parsing, so the serialization service fetched here is not used for it.
 */
package com.fenvezo.cyvador.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class VideoCommentActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    VideoCommentActivity substitute = (VideoCommentActivity)target;
    substitute.mVideoId = substitute.getIntent().getStringExtra("mVideoId");
  }
}
