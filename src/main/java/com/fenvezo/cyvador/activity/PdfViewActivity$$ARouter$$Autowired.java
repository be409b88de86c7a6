/*
 * Copies the serializable "mPdfFile" extra from the launching Intent into the target
 * PdfViewActivity's mPdfFile field whenever inject is called.
 */
package com.fenvezo.cyvador.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class PdfViewActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().getService(SerializationService.class);
    PdfViewActivity substitute = (PdfViewActivity)target;
    // The result is null when the extra is absent, and a value that is not a File throws
    // ClassCastException at this cast.
    substitute.mPdfFile = (java.io.File) substitute.getIntent().getSerializableExtra("mPdfFile");
  }
}
