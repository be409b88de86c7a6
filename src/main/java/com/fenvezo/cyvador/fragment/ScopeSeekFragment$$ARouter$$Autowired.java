/*
 * Copies mState and mIsMine from the score-seek fragment's arguments, using keys equal to the
 * field names, after looking up the serialization service.
 */
package com.fenvezo.cyvador.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class ScopeSeekFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    // The fragment must have arguments set, or the first getString call throws
    // NullPointerException; an absent key gives null or false.
    ScopeSeekFragment substitute = (ScopeSeekFragment)target;
    substitute.mState = substitute.getArguments().getString("mState");
    substitute.mIsMine = substitute.getArguments().getBoolean("mIsMine");
  }
}
