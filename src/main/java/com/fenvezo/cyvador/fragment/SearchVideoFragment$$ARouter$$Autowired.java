/*
 * When the router injects a SearchVideoFragment, sets its keyword from the arguments bundle under
 * "mKeyword". SearchVideoFragment.initAdapter triggers this injection.
 */
package com.fenvezo.cyvador.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class SearchVideoFragment$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = RouterManager.getInstance().getService(SerializationService.class);
        SearchVideoFragment substitute = (SearchVideoFragment)target;
        // Arguments must be set before injection; if the key is absent, Bundle.getString returns
        // null and keyword is null.
        substitute.keyword = substitute.getArguments().getString("mKeyword");
    }
}
