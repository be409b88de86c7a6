/*
 * Drives NewsRepository and MessageRepository against the stub server and reads their answers
 * through Recorder, a LoadingObserver that stores the data or failure code it is given. A test
 * fires its requests, then calls await(), which idles the main looper, where answers arrive, until
 * the recorder is done. Each test awaits a result before making any request that must see it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import com.fenvezo.cyvador.bean.MsgBean;
import com.fenvezo.cyvador.bean.NewsCommentBean;
import com.fenvezo.cyvador.bean.NewsDetailBean;
import com.fenvezo.cyvador.bean.NewsListBean;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

/**
 * The repositories against the server stand-in, through RetrofitClient and LoadingObserver.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    private String baseUrl;

    @Before
    public void startServer() {
        baseUrl = StubServer.start();
    }

    @After
    public void resetRouter() {
        AppDriver.resetRouter();
    }

    @Test
    public void newsListPagesFollowEachOther() {
        Recorder<List<NewsListBean>> first = new Recorder<>();
        Recorder<List<NewsListBean>> second = new Recorder<>();
        // Both pages are requested before either is awaited, so the two requests are in flight
        // together.
        NewsRepository.getInstance().getNewsList(first, 0);
        NewsRepository.getInstance().getNewsList(second, 1);
        first.await();
        second.await();

        assertEquals(20, first.data.size());
        // Page 0 is full at 20 items and page 1 is a partial last page; the nested loop then
        // checks that no rid is on both pages.
        assertTrue(second.data.size() > 0 && second.data.size() < 20);
        for (NewsListBean next : second.data) {
            for (NewsListBean shown : first.data) {
                assertNotEquals(shown.getRid(), next.getRid());
            }
        }
    }

    @Test
    public void detailCommentsAndMessagesComeFromServer() {
        Recorder<NewsDetailBean> detail = new Recorder<>();
        NewsRepository.getInstance().getNewsDetail(detail, "2");
        // The content URL is built on the server's own base URL, so it is compared against baseUrl
        // rather than a fixed host.
        assertEquals(baseUrl + "h5/news?rid=2", detail.await().data.getContentUrl());

        Recorder<Object> posted = new Recorder<>();
        NewsRepository.getInstance().publishComment(posted, "2", "节拍器很好用");
        // Awaited before fetching the comments, so the new comment is already stored when they are
        // read, and it must come first.
        posted.await();
        Recorder<List<NewsCommentBean>> comments = new Recorder<>();
        NewsRepository.getInstance().getComments(comments, "2", 0, 3);
        assertEquals("节拍器很好用", comments.await().data.get(0).getComment());

        Recorder<Map> before = new Recorder<>();
        MessageRepository.getInstance().fetchUnreadCount(before);
        before.await();
        Recorder<List<MsgBean>> messages = new Recorder<>();
        MessageRepository.getInstance().fetchMsgs(messages, 1, 0);
        // Fetching a page of messages marks them read, so the unread count drops by the page size:
        // for example, 7 unread before and 3 fetched leaves 4.
        int read = messages.await().data.size();
        Recorder<Map> after = new Recorder<>();
        MessageRepository.getInstance().fetchUnreadCount(after);
        assertTrue(read > 0);
        assertEquals(((Number) before.data.get("msgCount")).intValue() - read,
                ((Number) after.await().data.get("msgCount")).intValue());
    }

    @Test
    public void serverFailureCodeReachesEachFailureForm() {
        Recorder<NewsDetailBean> onFailure = new Recorder<>();
        int[] onErrorCode = {0};
        // The same missing id goes to two observers: this one takes onFailure, the one below
        // overrides onError, and both must receive 404.
        NewsRepository.getInstance().getNewsDetail(onFailure, "no-such-news");
        NewsRepository.getInstance().getNewsDetail(new LoadingObserver<NewsDetailBean>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(NewsDetailBean data) {
                fail();
            }

            @Override
            public void onError(int code) {
                onErrorCode[0] = code;
            }
        }, "no-such-news");
        onFailure.await();

        assertNull(onFailure.data);
        assertEquals(404, onFailure.failure);
        // onError has no recorder of its own, so this loop borrows onFailure.idle() and its
        // deadline, failing 15 s after that recorder was made.
        while (onErrorCode[0] == 0) {
            onFailure.idle();
        }
        assertEquals(404, onErrorCode[0]);
    }

    /**
     * A caller's observer: it records the data or the failure code it is handed.
     */
    static class Recorder<T> extends LoadingObserver<T> {
        T data;
        int failure;
        private boolean done;
        /**
         * Fixed at construction, so the 15 s budget runs from creating the recorder, not from
         * calling await().
         */
        private final long deadline = System.currentTimeMillis() + 15000;

        Recorder() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFailure(int code) {
            failure = code;
            done = true;
        }

        /**
         * Idles the main looper, where results arrive, until this observer has its answer.
         */
        Recorder<T> await() {
            while (!done) {
                idle();
            }
            return this;
        }

        void idle() {
            if (System.currentTimeMillis() > deadline) {
                fail("no answer in time");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of failing; the loop goes on until done or
                // past the deadline.
                Thread.currentThread().interrupt();
            }
        }
    }
}
