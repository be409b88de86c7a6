/*
 * Copies the routed "mVideoId" string argument into VideoCommentFragment.videoId during router
 * injection.
 */
package com.fenvezo.cyvador.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class VideoCommentFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    VideoCommentFragment substitute = (VideoCommentFragment)target;
    // Bundle.getString yields null when the key is absent, and that value is later passed to
    // loadComments and to the more-comments route.
    substitute.videoId = substitute.getArguments().getString("mVideoId");
  }
}
