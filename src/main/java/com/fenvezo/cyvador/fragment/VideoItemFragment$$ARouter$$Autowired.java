/*
 * Fills the @Autowired fields of a VideoItemFragment. It looks up a SerializationService through
 * RouterManager and uses it to parse the fragment's "mVideoDetailBean" argument string into a
 * VideoDetailBean, then looks up the AuthService. When no serialization service is found it only
 * logs an error, and mVideoDetailBean is not set here.
 */
package com.fenvezo.cyvador.fragment;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.cyvador.resource.route.service.AuthService;
import com.fenvezo.cyvador.bean.VideoDetailBean;

import unnamed.RouterManager;

public class VideoItemFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    VideoItemFragment substitute = (VideoItemFragment)target;
    if (serializationService != null) {
      // getArguments() must return a Bundle here; a fragment created without arguments makes this
      // line throw.
      substitute.mVideoDetailBean = (VideoDetailBean) serializationService.parseObject(substitute.getArguments().getString("mVideoDetailBean"), new TypeWrapper<VideoDetailBean>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mVideoDetailBean' in class 'VideoItemFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.authService = RouterManager.getInstance().navigation(AuthService.class);
  }
}
