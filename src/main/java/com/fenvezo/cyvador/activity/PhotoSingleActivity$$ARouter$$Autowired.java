/*
 * Fills PhotoSingleActivity's two injected fields from the launching Intent: the action string is
 * read directly, while the BucketBean is parsed from a string extra through the router's
 * SerializationService.
 */
package com.fenvezo.cyvador.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.fenvezo.cyvador.bean.BucketBean;

import unnamed.RouterManager;

public class PhotoSingleActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    PhotoSingleActivity substitute = (PhotoSingleActivity)target;
    // The extra key is the one named in the field's @Autowired annotation, not the field's own
    // name.
    substitute.mSelectPhotoAction = substitute.getIntent().getStringExtra("KEY_ACTION_KEY_SELECT_PHOTO");
    // Without a registered SerializationService the bucket stays null and only an error is logged,
    // yet initData needs this object.
    if (null != serializationService) {
      substitute.mBucketBean = serializationService.parseObject(substitute.getIntent().getStringExtra("mBucketBean"), new TypeWrapper<BucketBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mBucketBean' in class 'PhotoSingleActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
