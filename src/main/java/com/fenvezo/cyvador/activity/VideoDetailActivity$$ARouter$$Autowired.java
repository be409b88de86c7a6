/*
 * Fills the annotated fields of a VideoDetailActivity from its launching intent and from the
 * router's service registry. The video bean comes from a string extra parsed by the serialization
 * service, and the auth service is looked up directly.
 */
package com.fenvezo.cyvador.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.cyvador.resource.route.service.AuthService;
import com.fenvezo.cyvador.bean.VideoBean;

import unnamed.RouterManager;

public class VideoDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    VideoDetailActivity substitute = (VideoDetailActivity)target;
    // Without a serialization service, the bean field keeps its previous value and only an error
    // is logged. The auth service lookup below still runs.
    if (null != serializationService) {
      substitute.mVideoBean = serializationService.<VideoBean>parseObject(substitute.getIntent().getStringExtra("mVideoBean"), new TypeWrapper<VideoBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mVideoBean' in class 'VideoDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.authService = RouterManager.getInstance().getService(AuthService.class);
  }
}
