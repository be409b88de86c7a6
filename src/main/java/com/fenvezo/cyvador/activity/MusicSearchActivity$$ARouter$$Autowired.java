/*
 * Fills MusicSearchActivity.mIsMain from the launching intent's "mIsMain" boolean extra, after
 * looking up the router's SerializationService.
 */
package com.fenvezo.cyvador.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class MusicSearchActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        this.serializationService = RouterManager.getInstance().getService(SerializationService.class);
        MusicSearchActivity musicSearchActivity = (MusicSearchActivity) obj;
        // The field's current value is the default, so an intent without the extra leaves mIsMain
        // unchanged. An obj that is not a MusicSearchActivity fails at the cast.
        musicSearchActivity.mIsMain = musicSearchActivity.getIntent().getBooleanExtra("mIsMain", musicSearchActivity.mIsMain);
    }
}
