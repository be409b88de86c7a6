/*
 * Sets DiskScoreCateFragment's mIsPdf from the int stored under the key "mIsPdf" in the fragment's
 * arguments.
 */
package com.fenvezo.cyvador.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class DiskScoreCateFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    DiskScoreCateFragment substitute = (DiskScoreCateFragment) target;
    // Bundle.getInt yields 0 when the key is not present.
    substitute.mIsPdf = substitute.getArguments().getInt("mIsPdf");
  }
}
