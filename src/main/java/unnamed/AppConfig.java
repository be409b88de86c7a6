package unnamed;

import java.util.Map;

/**
 * The app's configuration from the server (e.g. "agreement": the user agreement's address), kept
 * in the global preferences under each name.
 */
public class AppConfig {

    public static void load() {
        CommonRepository.getInstance().getConfig(new LoadingObserver<Map<String, String>>(AppUtils.getApplication()) {
            @Override
            public void onSuccess(Map<String, String> config) {
                for (Map.Entry<String, String> entry : config.entrySet()) {
                    PrefsUtil.putString("KEY_GLOBAL_FILE", entry.getKey(), entry.getValue());
                }
            }
        });
    }
}
