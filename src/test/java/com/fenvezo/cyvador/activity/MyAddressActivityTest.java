/*
 * Drives the address list screen and the add/edit screen it opens, signed in with a new random
 * token before each test. The first test relies on that token to start from an empty address book.
 * Screens are reached by clicks, and AppDriver.startNext hands over the activity each click
 * started. What the list shows is compared with what the server holds, which serverAddresses reads
 * back through UserRepository. seed adds addresses the same way before the list opens, and drag
 * moves a region wheel by whole rows with synthetic touch events.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.contrarywind.view.WheelView;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.AddressBean;
import com.fenvezo.cyvador.bean.TokenBean;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.UUID;

import unnamed.LoadingObserver;
import unnamed.PrefsUtil;
import unnamed.RouterManager;
import unnamed.UserRepository;

/**
 * The address book of a signed-in user, from /app/my_address (the Mine tab's address row) and its
 * add/edit screen, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {

    /**
     * Starts the stub server and stores a token whose UUID suffix no earlier test used, so
     * addresses saved in one test are not listed in another.
     */
    @Before
    public void signIn() {
        StubServer.start();
        TokenBean token = new TokenBean();
        token.token = "address-" + UUID.randomUUID();
        // The key is the class's fully qualified name, com.fenvezo.cyvador.bean.TokenBean.
        PrefsUtil.putObject(TokenBean.class.getName(), token);
    }

    /**
     * Every test opens screens through the router, so its state is reset after each one.
     */
    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    @Test
    public void addedAddressIsListed() {
        MyAddressActivity list = openList();
        // The first load must have answered with the empty text before adding, so the later
        // listing can only come from this save.
        AppDriver.waitUntil("the empty list", () -> AppDriver.visibleTexts(list).contains("暂无数据"));

        // The title's right button opens the add screen; startNext returns the activity that click
        // started.
        list.findViewById(R.id.ll_title_right).performClick();
        AddAddressActivity add = (AddAddressActivity) AppDriver.startNext();
        // The wheels are filled only from the loaded region data, so province must be set before
        // the pop-up is used.
        AppDriver.waitUntil("the region data", () -> add.province != null);
        add.mEdtName.setText("李雷");
        add.mEdtPhone.setText("13800001111");
        add.mEdtDetailAddress.setText("天河路1号");
        // Opening the address row shows the wheel pop-up; two rows on from the first province
        // gives 广东省 with its first city and first district.
        add.mLlAddress.performClick();
        drag(add.provinceWheel, 2);
        // tv_finish writes the pick into mTvAddress as province, city and district joined by two
        // spaces.
        add.popupWindow.getContentView().findViewById(R.id.tv_finish).performClick();
        assertEquals("广东省  广州市  越秀区", add.mTvAddress.getText().toString());
        // Saving closes the add screen and the list reloads, so the wait is on the list's text
        // rather than on the add screen.
        add.mTvSave.performClick();

        AppDriver.waitUntil("the new address listed", () -> AppDriver.visibleTexts(list).contains("收货人：李雷"));
        assertTrue(add.isFinishing());
        // The list joins province, city, district and detail with no separator, unlike the
        // two-space label on the add screen.
        List<String> texts = AppDriver.visibleTexts(list);
        assertTrue(texts.contains("13800001111"));
        assertTrue(texts.contains("广东省广州市越秀区天河路1号"));
    }

    @Test
    public void regionWheelsCascadeFromTheDataFile() {
        // Opened straight through the router with a null mAddressBean, as for a new address; each
        // wheel starts at its first entry.
        AddAddressActivity add = AppDriver.open(RouterManager.getInstance().build("/app/add_address")
                .withObject("mAddressBean", null));
        AppDriver.waitUntil("the region data", () -> add.province != null);
        assertRegion(add, "北京市", "北京市", "东城区");

        drag(add.provinceWheel, 4);
        assertRegion(add, "浙江省", "杭州市", "上城区");
        // Moving the city resets the district to that city's first district, here 宁波市 then 海曙区.
        drag(add.cityWheel, 1);
        assertRegion(add, "浙江省", "宁波市", "海曙区");
        drag(add.districtWheel, 2);
        assertRegion(add, "浙江省", "宁波市", "鄞州区");
        add.popupWindow.getContentView().findViewById(R.id.tv_finish).performClick();
        assertEquals("浙江省  宁波市  鄞州区", add.mTvAddress.getText().toString());

        // The wheels stop at their ends, and a new province starts its city and district over.
        drag(add.provinceWheel, -10);
        assertRegion(add, "北京市", "北京市", "东城区");

        // The title's left button closes the screen without saving.
        add.findViewById(R.id.ll_title_left).performClick();
        assertTrue(add.isFinishing());
    }

    /** The edit screen of the list's first address, its region data loaded. */
    private static AddAddressActivity editFirst(MyAddressActivity list) {
        // Each row's ll_edit opens the edit screen for that row's address.
        row(list, 0).findViewById(R.id.ll_edit).performClick();
        AddAddressActivity edit = (AddAddressActivity) AppDriver.startNext();
        AppDriver.waitUntil("the region data", () -> edit.province != null);
        return edit;
    }

    @Test
    public void editChangesThePhoneAndKeepsTheRegion() {
        // seed puts the address on the server before the list opens, so the first load already
        // shows it.
        seed("韩梅梅", "海珠区");
        MyAddressActivity list = openList();
        AppDriver.waitUntil("the address listed", () -> AppDriver.visibleTexts(list).contains("收货人：韩梅梅"));

        AddAddressActivity edit = editFirst(list);
        // The edit screen fills its fields from the row's address, and the region label uses the
        // same two-space join as a wheel pick.
        assertEquals("韩梅梅", edit.mEdtName.getText().toString());
        assertEquals("广东省  广州市  海珠区", edit.mTvAddress.getText().toString());
        edit.mEdtPhone.setText("13900002222");
        edit.mTvSave.performClick();

        AppDriver.waitUntil("the new phone listed", () -> AppDriver.visibleTexts(list).contains("13900002222"));
        assertTrue(AppDriver.visibleTexts(list).contains("广东省广州市海珠区中山路1号"));
        // Read back from the server to show that the stored record changed, and that the untouched
        // district was sent unchanged.
        AddressBean saved = serverAddresses().get(0);
        assertEquals("13900002222", saved.getMobile());
        assertEquals("海珠区", saved.getDistrict());
    }

    @Test
    public void editedRegionIsSavedAsShown() {
        seed("王芳", "天河区");
        MyAddressActivity list = openList();
        AppDriver.waitUntil("the address listed", () -> AppDriver.visibleTexts(list).contains("收货人：王芳"));
        AddAddressActivity edit = editFirst(list);

        // The wheels open at the first province, not at the address's saved region, so one row on
        // the district wheel gives 北京市 北京市 西城区.
        edit.mLlAddress.performClick();
        drag(edit.districtWheel, 1);
        edit.popupWindow.getContentView().findViewById(R.id.tv_finish).performClick();
        assertEquals("北京市  北京市  西城区", edit.mTvAddress.getText().toString());
        edit.mTvSave.performClick();

        // The seeded detail 中山路1号 is kept while the region changes.
        AppDriver.waitUntil("the region listed", () -> AppDriver.visibleTexts(list).contains("北京市北京市西城区中山路1号"));
        AddressBean saved = serverAddresses().get(0);
        assertEquals("北京市", saved.getProvince());
        assertEquals("西城区", saved.getDistrict());
    }

    @Test
    public void deleteAsksFirst() {
        seed("韩梅梅", "海珠区");
        MyAddressActivity list = openList();
        AppDriver.waitUntil("the address listed", () -> AppDriver.visibleTexts(list).contains("收货人：韩梅梅"));

        row(list, 0).findViewById(R.id.ll_delete).performClick();
        // The latest dialog is the confirmation, and the row stays until it is answered.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.visibleTexts(list).contains("收货人：韩梅梅"));
        // The negative button cancels, so the server still holds the one address.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.waitUntil("the dialog closed", () -> !confirm.isShowing());
        assertEquals(1, serverAddresses().size());
        assertTrue(AppDriver.visibleTexts(list).contains("收货人：韩梅梅"));

        // The second attempt confirms with the positive button, after which the list shows the
        // empty text and the server holds none.
        row(list, 0).findViewById(R.id.ll_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the empty list", () -> AppDriver.visibleTexts(list).contains("暂无数据"));
        assertTrue(serverAddresses().isEmpty());
    }

    @Test
    public void onlyOneAddressIsTheDefault() {
        seed("张三", "海珠区");
        seed("李四", "天河区");
        MyAddressActivity list = openList();
        AppDriver.waitUntil("both listed", () -> AppDriver.visibleTexts(list).contains("收货人：李四"));
        // Seeded addresses start as non-default, so no row shows the default label.
        assertFalse(AppDriver.visibleTexts(list).contains("默认"));

        // Tapping a row makes it the default; tapping another moves the mark, which is checked
        // both on screen and on the server.
        row(list, 0).performClick();
        AppDriver.waitUntil("the first one default", () -> isDefault(list, 0));
        row(list, 1).performClick();
        AppDriver.waitUntil("the second one default", () -> isDefault(list, 1));
        assertFalse(isDefault(list, 0));

        // The server's list is in the same order as the rows, so index 1 is the row tapped last.
        List<AddressBean> saved = serverAddresses();
        assertFalse(saved.get(0).getIsDefault());
        assertTrue(saved.get(1).getIsDefault());
        // The reload is started through mRvList but waited on through mSwipeRefreshLayout.
        // Counting the default label after fresh data shows that exactly one row carries it.
        list.mRvList.setRefreshing(true);
        AppDriver.waitUntil("the list reloaded", () -> !list.mSwipeRefreshLayout.isRefreshing());
        assertEquals(1, AppDriver.visibleTexts(list).stream().filter("默认"::equals).count());
        assertTrue(isDefault(list, 1));
    }

    private static MyAddressActivity openList() {
        return AppDriver.open(RouterManager.getInstance().build("/app/my_address"));
    }

    /**
     * Valid only for laid-out positions; findViewHolderForAdapterPosition returns null otherwise,
     * and the itemView read throws NullPointerException.
     */
    private static View row(MyAddressActivity list, int position) {
        return list.mRvList.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A row counts as default only when tv_default is VISIBLE; GONE and INVISIBLE both count as
     * not default.
     */
    private static boolean isDefault(MyAddressActivity list, int position) {
        return row(list, position).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE;
    }

    /**
     * Both sides are joined with single spaces so that one assertEquals reports all three levels,
     * e.g. "浙江省 杭州市 上城区".
     */
    private static void assertRegion(AddAddressActivity add, String province, String city, String district) {
        assertEquals(province + " " + city + " " + district, add.province + " " + add.city + " " + add.district);
    }

    /**
     * A finger drawn up the wheel by rows rows (down for a negative count), then lifted.
     */
    private static void drag(WheelView wheel, int rows) {
        // A row is taken as 36dp converted by the screen density; at density 1.5 a row is 54px, so
        // drag(wheel, 2) lifts the finger 108px higher.
        float rowHeight = 36 * wheel.getResources().getDisplayMetrics().density;
        // All three events share one down time, with the move and the lift 50ms and 100ms after
        // it.
        long now = SystemClock.uptimeMillis();
        float y = 200;
        // Touches start at x=50, y=200. A positive rows moves the finger up toward later entries,
        // and a negative one moves it down toward earlier entries.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, y, 0));
        // A move halfway along gives the wheel a drag before the lift lands at the full distance.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, y - rows * rowHeight / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, y - rows * rowHeight, 0));
    }

    /**
     * An address the user added earlier.
     */
    private static void seed(String name, String district) {
        // A one-element array lets the anonymous observer set a flag the waiting lambda can read,
        // since captured locals must be effectively final.
        boolean[] done = {false};
        // Saved through the app's own repository with a fixed mobile, province 广东省, city 广州市 and
        // detail 中山路1号; only name and district vary.
        UserRepository.getInstance().addAddress(new LoadingObserver<Object>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(Object data) {
                done[0] = true;
            }
        }, name, "13800000000", "广东省", "广州市", district, "中山路1号");
        // Returns only after onSuccess, so the address exists before any screen loads.
        AppDriver.waitUntil("the address saved", () -> done[0]);
    }

    private static List<AddressBean> serverAddresses() {
        // null until onSuccess stores the server's list, which is what the wait below checks.
        Object[] answer = {null};
        UserRepository.getInstance().getAddresses(new LoadingObserver<List<AddressBean>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(List<AddressBean> data) {
                answer[0] = data;
            }
        });
        AppDriver.waitUntil("the server's addresses", () -> answer[0] != null);
        // The cast is unchecked because the holder is Object[]; it only ever holds the list
        // onSuccess stored.
        @SuppressWarnings("unchecked")
        List<AddressBean> addresses = (List<AddressBean>) answer[0];
        return addresses;
    }
}
