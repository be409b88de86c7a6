/*
 * Fills VideoActivity.mVideoCateBean from the launching intent. The "mVideoCateBean" extra is read
 * as a string, and the router's SerializationService parses it into a VideoCateBean. If no such
 * service is found, the field is left unset and only an error is logged.
 */
package com.fenvezo.cyvador.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.fenvezo.cyvador.bean.VideoCateBean;

import unnamed.RouterManager;

public class VideoActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    VideoActivity substitute = (VideoActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type VideoCateBean available at run
      // time, so the parser knows what to build.
      substitute.mVideoCateBean = serializationService.parseObject(substitute.getIntent().getStringExtra("mVideoCateBean"), new TypeWrapper<VideoCateBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mVideoCateBean' in class 'VideoActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
