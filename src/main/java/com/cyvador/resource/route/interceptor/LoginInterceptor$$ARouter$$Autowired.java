/*
 * Fills a LoginInterceptor's authService with the AuthService provider found through
 * RouterManager. The target passed in must be a LoginInterceptor, or the cast throws.
 */
package com.cyvador.resource.route.interceptor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.cyvador.resource.route.service.AuthService;

import unnamed.RouterManager;

public class LoginInterceptor$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = RouterManager.getInstance().navigation(SerializationService.class);
        LoginInterceptor substitute = (LoginInterceptor)target;
        substitute.authService = RouterManager.getInstance().navigation(AuthService.class);

    }
}
