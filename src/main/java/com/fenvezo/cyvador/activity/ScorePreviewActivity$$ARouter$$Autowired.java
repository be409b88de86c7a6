/*
 * Fills the activity's score list from the launching intent. inject looks up the serialization
 * service through RouterManager, casts the target to ScorePreviewActivity, and reads the
 * serializable extra keyed "mScoreList" into the target's mScoreList field.
 */
package com.fenvezo.cyvador.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.File;
import java.util.ArrayList;

import unnamed.RouterManager;

public class ScorePreviewActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    ScorePreviewActivity substitute = (ScorePreviewActivity)target;
    substitute.mScoreList = (ArrayList<File>) substitute.getIntent().getSerializableExtra("mScoreList");
  }
}
