/*
 * Runs when the router injects into an OrderFragment: it reads the int argument stored under
 * "mPlus" into the fragment's mPlus field, so getArguments must not return null.
 */
package com.fenvezo.cyvador.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class OrderFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    OrderFragment substitute = (OrderFragment)target;
    substitute.mPlus = substitute.getArguments().getInt("mPlus");
  }
}
