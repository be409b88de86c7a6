package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.fenvezo.cyvador.bean.NewsListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

/**
 * No server at all. instrumentedPackages is here only to give this class a Robolectric sandbox
 * (class loader) of its own: RetrofitClient reads the base URL once per class loader, and here it
 * must point where nothing listens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fenvezo.cyvador.bean")
public class NoServerTest {

    @Test
    public void noServerReachesOnFailure() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String previous = System.getProperty(UrlConfig.BASE_URL_PROPERTY);
        System.setProperty(UrlConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        NetworkLayerTest.Recorder<List<NewsListBean>> news = new NetworkLayerTest.Recorder<>();
        try {
            NewsRepository.getInstance().getNewsList(news, 0);
        } finally {
            if (previous == null) {
                System.clearProperty(UrlConfig.BASE_URL_PROPERTY);
            } else {
                System.setProperty(UrlConfig.BASE_URL_PROPERTY, previous);
            }
        }

        news.await();
        assertNull(news.data);
        assertEquals(LoadingObserver.CODE_NO_ANSWER, news.failure);
    }
}
