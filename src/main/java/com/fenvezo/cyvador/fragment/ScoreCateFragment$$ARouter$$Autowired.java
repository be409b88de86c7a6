/*
 * Copies mParentId from the score-category fragment's arguments after looking up the serialization
 * service; getInt gives 0 when the key is absent, and missing arguments make the call throw
 * NullPointerException.
 */
package com.fenvezo.cyvador.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class ScoreCateFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    ScoreCateFragment substitute = (ScoreCateFragment)target;
    substitute.mParentId = substitute.getArguments().getInt("mParentId");
  }
}
