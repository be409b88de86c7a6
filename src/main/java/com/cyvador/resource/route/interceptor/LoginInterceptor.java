package com.cyvador.resource.route.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.cyvador.resource.R;
import com.cyvador.resource.route.service.AuthService;

import unnamed.RouterManager;

/**
 * Sends protected paths to the login screen when no logged-in user is reported.
 */
@Interceptor(priority = 1)
public class LoginInterceptor implements IInterceptor {

    /**
     * Matched by exact string equality. A trailing slash or a sub-path does not match.
     */
    public static String[] loginRequiredPaths = new String[]{
            "/app/user_info",
            "/app/disk",
            "/app/my_order",
            "/app/my_address",
            "/app/feedback",
            "/app/my_msg",
            "/app/my_collect",
            "/app/ask_score_list",
            "/app/video_cate",
    };

    @Override
    public void init(Context context) {
        // Fills the @Autowired authService field.
        RouterManager.getInstance().inject(this);
    }

    @Autowired
    public AuthService authService;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // 命中需要登录的路径时跳转到登录页，并中断本次路由
        for (String loginRequiredPath : loginRequiredPaths) {
            // A null authService counts as logged out.
            if (loginRequiredPath.equals(postcard.getPath())
                    && (authService == null || !authService.isLoggedIn())) {
                RouterManager.getInstance().build("/app/login")
                        .withTransition(R.anim.slide_in_from_right, R.anim.no_anim)
                        .navigation();
                // The original route stops here. Interrupting it hands the router's thread back at
                // once; without an answer the router waits out the interceptor timeout (300 s)
                // with one of its few threads, and a few such taps stall every navigation.
                callback.onInterrupt(null);
                return;
            }
        }

        // Paths outside the list continue unchanged.
        callback.onContinue(postcard);
    }
}
