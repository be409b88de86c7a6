/*
 * Fills ScoreLibListActivity's category field from its launching intent. inject fetches the
 * router's SerializationService and, when it exists, parses the "mScoreCateBean" string extra into
 * a ScoreCateBean. Without the service it only logs an error and leaves the field unset.
 */
package com.fenvezo.cyvador.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.fenvezo.cyvador.bean.ScoreCateBean;

import unnamed.RouterManager;

public class ScoreLibListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    ScoreLibListActivity substitute = (ScoreLibListActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass captures ScoreCateBean as a Type for parseObject.
      substitute.mScoreCateBean = serializationService.parseObject(substitute.getIntent().getStringExtra("mScoreCateBean"), new TypeWrapper<ScoreCateBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mScoreCateBean' in class 'ScoreLibListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
