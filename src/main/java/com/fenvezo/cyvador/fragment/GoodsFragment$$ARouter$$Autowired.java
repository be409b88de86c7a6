/*
 * Fills a GoodsFragment's mGoodsCateBean field by reading the "mGoodsCateBean" string from the
 * fragment's arguments and parsing it into a GoodsCateBean. The parsing is done by a
 * SerializationService fetched from the router on every inject call. If no such service is
 * available, the field is left unchanged and an error is logged instead.
 */
package com.fenvezo.cyvador.fragment;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.fenvezo.cyvador.bean.GoodsCateBean;

import unnamed.RouterManager;

public class GoodsFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    GoodsFragment substitute = (GoodsFragment)target;
    if (serializationService != null) {
      // The fragment must have been given an arguments Bundle, since getArguments() returns null
      // otherwise and this line would throw.
      substitute.mGoodsCateBean = serializationService.parseObject(substitute.getArguments().getString("mGoodsCateBean"),
          new TypeWrapper<GoodsCateBean>() {}.getType());
    } else {
      Log.e("ARouter::",
          "You want automatic inject the field 'mGoodsCateBean' in class 'GoodsFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
