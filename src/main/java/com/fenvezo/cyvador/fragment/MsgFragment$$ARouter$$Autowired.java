/*
 * Fills MsgFragment.mMsgCateBean from the fragment's arguments: the router's SerializationService
 * parses the string stored under "mMsgCateBean" into a MsgCateBean. If no such service is
 * registered, the field is left unassigned and only an error is logged.
 */
package com.fenvezo.cyvador.fragment;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.fenvezo.cyvador.bean.MsgCateBean;

import unnamed.RouterManager;

public class MsgFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    MsgFragment substitute = (MsgFragment)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass carries the full MsgCateBean type to parseObject.
      substitute.mMsgCateBean = serializationService.parseObject(substitute.getArguments().getString("mMsgCateBean"), new TypeWrapper<MsgCateBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mMsgCateBean' in class 'MsgFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
