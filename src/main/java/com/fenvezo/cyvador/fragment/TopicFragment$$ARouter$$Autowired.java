/*
 * Copies the routed "mType" integer argument into TopicFragment.contentType when the router
 * injects the fragment.
 */
package com.fenvezo.cyvador.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class TopicFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    TopicFragment substitute = (TopicFragment)target;
    // Bundle.getInt returns 0 when "mType" is absent; getArguments() must be non-null, or this
    // throws NullPointerException.
    substitute.contentType = substitute.getArguments().getInt("mType");
  }
}
