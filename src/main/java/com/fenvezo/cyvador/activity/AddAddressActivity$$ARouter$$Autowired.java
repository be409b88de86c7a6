/*
 * Fills AddAddressActivity's mAddressBean from the launching intent. The string extra
 * "mAddressBean" is parsed into an AddressBean by a SerializationService obtained through
 * RouterManager. When no such service is available, the field is left untouched and only an error
 * is logged.
 */
package com.fenvezo.cyvador.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.fenvezo.cyvador.bean.AddressBean;

import unnamed.RouterManager;

public class AddAddressActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    AddAddressActivity substitute = (AddAddressActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type, so the parser receives
      // AddressBean as the target type.
      substitute.mAddressBean = serializationService.parseObject(substitute.getIntent().getStringExtra("mAddressBean"), new TypeWrapper<AddressBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mAddressBean' in class 'AddAddressActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
