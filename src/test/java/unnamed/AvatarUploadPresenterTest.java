package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.activity.SignIn;
import com.fenvezo.cyvador.activity.UserInfoActivity;
import com.fenvezo.cyvador.fragment.LocalScreens;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * The profile screen's avatar: the cropped picture it is handed goes to the upload host under
 * its content hash and becomes the user's head image.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarUploadPresenterTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    @Test
    public void uploadsTheCroppedAvatar() throws IOException {
        SignIn.as("13900000051");
        File head = LocalScreens.file("image", "head.png");
        UserInfoActivity info = AppDriver.open(RouterManager.getInstance().build("/app/user_info"));
        EventBusUtils.post(new MessageEvent("KEY_ACTION_CLIP_HEAD", head.toURI().toString()));
        String saved = RuntimeEnvironment.getApplication().getString(R.string.avatar_saved_success);
        AppDriver.waitUntil("the avatar saved", () -> saved.equals(ShadowToast.getTextOfLatestToast()));

        String url = SignIn.call("api/appUser/getUserInfo").getAsJsonObject("data").get("headImgUrl").getAsString();
        assertTrue(url, url.endsWith("/qiniu/" + FileHashUtils.hash(head) + ".png"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(head.toPath()), in.readAllBytes());
        }
        info.finish();
    }
}
