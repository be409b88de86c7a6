/*
 * Copies the routed "mCode" and "mRId" string arguments into VideoFragment's code and resourceId.
 */
package com.fenvezo.cyvador.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class VideoFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    VideoFragment substitute = (VideoFragment)target;
    // Either field becomes null when its key is absent; both are passed on to every
    // presenter.loadData call.
    substitute.code = substitute.getArguments().getString("mCode");
    substitute.resourceId = substitute.getArguments().getString("mRId");
  }
}
