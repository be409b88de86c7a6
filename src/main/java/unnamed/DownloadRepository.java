package unnamed;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

public class DownloadRepository {

    public static DownloadRepository instance;

    public DownloadApi api;

    public static DownloadRepository getInstance() {
        if (null == instance) {
            instance = new DownloadRepository();
        }
        return instance;
    }

    public DownloadRepository() {
        api = RetrofitClient.getRetrofit().create(DownloadApi.class);
    }

    /**
     * The body reaches the observer on an I/O thread, where it may be written to a file.
     */
    public void download(Observer<ResponseBody> observer, String url) {
        api.download(url)
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }
}
