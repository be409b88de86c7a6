/*
 * Router provider that reports whether a user is currently logged in.
 */
package com.cyvador.resource.route.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AuthService extends IProvider {
    boolean isLoggedIn();
}
