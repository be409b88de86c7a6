/*
 * Injects AlbumActivity's routed argument: inject casts the target and copies the select-action
 * string extra from its intent into selectAction.
 */
package com.fenvezo.cyvador.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class AlbumActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    AlbumActivity substitute = (AlbumActivity)target;
    // If the extra is absent, selectAction stays null, and AlbumActivity's click handler then does
    // nothing for bucket taps.
    substitute.selectAction = substitute.getIntent().getStringExtra("KEY_ACTION_KEY_SELECT_PHOTO");
  }
}
