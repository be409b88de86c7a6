/*
 * Edits or creates a delivery address. When mAddressBean is injected, the form is prefilled and
 * saving calls presenter.updateAddress with the bean's id and default flag; otherwise saving calls
 * addAddress with the province, city and district fields. Region data is requested with
 * presenter.loadLocations and arrives through showCityData, which fills three cascaded wheels in a
 * bottom popup. Changing the province resets the city wheel to its first entry, and changing the
 * city resets the district wheel. The region fields, and the bean when one is being edited, follow
 * the wheels, and showToast posts an event and closes the page.
 */
package com.fenvezo.cyvador.activity;

import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.AddressBean;

import java.util.Arrays;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.CityPresenter;
import unnamed.CityView;
import androidx.core.content.ContextCompat;
import unnamed.EventBusUtils;
import unnamed.KeyboardUtils;
import unnamed.LayoutUtils;
import unnamed.ListDataAdapter;
import unnamed.MessageEvent;
import unnamed.LoadingDialog;
import unnamed.RouterManager;
import unnamed.ShapeBuilder;

@Route(path = "/app/add_address")
public class AddAddressActivity extends BaseActivity<CityPresenter> implements View.OnClickListener, CityView {

    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.edt_name)
    public EditText mEdtName;
    @BindView(R.id.tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.edt_phone)
    public EditText mEdtPhone;
    @BindView(R.id.tv_address_title)
    public TextView mTvAddressTitle;
    @BindView(R.id.ll_address)
    public View mLlAddress;
    @BindView(R.id.tv_address)
    public TextView mTvAddress;
    @BindView(R.id.tv_detail_address)
    public TextView mTvDetailAddress;
    @BindView(R.id.edt_detail_address)
    public EditText mEdtDetailAddress;
    @BindView(R.id.iv_arrow)
    public ImageView mIvArrow;
    @BindView(R.id.view_line)
    public View mViewLine;
    @BindView(R.id.tv_save)
    public TextView mTvSave;
    /**
     * Bottom sheet that holds the three wheels. It is created by initPickerView and opened or
     * closed by showPickerWindow and hidePickerWindow.
     */
    public PopupWindow popupWindow;
    public WheelView provinceWheel;
    public WheelView cityWheel;
    public WheelView districtWheel;

    /**
     * Current wheel selection. province and city stay null until updateProvince first runs;
     * district starts as an empty string, which is also the value it takes when a city has no
     * districts.
     */
    public String province;
    public String city;
    public String district = "";

    /**
     * Filled by the RouterManager.inject call in initView. Null means a new address is being
     * added; non-null means an existing address is being edited.
     */
    @Autowired
    public AddressBean mAddressBean;
    public LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initView() {
        // inject fills mAddressBean, which fillAddressData, the wheel handlers and the save branch
        // all read.
        ButterKnife.bind(this);
        RouterManager.getInstance().inject(this);

        loadingDialog = new LoadingDialog(this);

    }

    @Override
    public void dismissLoading() {
        dismissDialogSafely(loadingDialog);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.add_address));
        setLeftButton(R.drawable.ic_back, this);

        LayoutUtils.setSize(mEdtName, 0, 120);
        LayoutUtils.setMargins(mTvName, 40, 30, 40, 10);
        LayoutUtils.setMargins(mEdtName, 40, 0, 40, 0);

        LayoutUtils.setSize(mEdtPhone, 0, 120);
        LayoutUtils.setMargins(mTvPhone, 40, 30, 0, 10);
        LayoutUtils.setMargins(mEdtPhone, 40, 0, 40, 0);

        LayoutUtils.setSize(mLlAddress, 0, 120);
        LayoutUtils.setSize(mIvArrow, 60, 60);
        LayoutUtils.setMargins(mTvAddressTitle, 40, 30, 0, 10);
        LayoutUtils.setMargins(mLlAddress, 40, 0, 40, 0);

        LayoutUtils.setMargins(mTvDetailAddress, 40, 30, 0, 10);
        LayoutUtils.setSize(mEdtDetailAddress, 0, 120);
        LayoutUtils.setSize(mTvSave, 695, 130);

        LayoutUtils.setMargins(mEdtDetailAddress, 40, 0, 40, 0);
        LayoutUtils.setMargins(mViewLine, 40, 0, 40, 0);

        LayoutUtils.setPadding(mEdtName, 20, 0, 20, 0);
        LayoutUtils.setPadding(mEdtPhone, 20, 0, 20, 0);
        LayoutUtils.setPadding(mLlAddress, 20, 0, 20, 0);
        LayoutUtils.setPadding(mEdtDetailAddress, 20, 0, 20, 0);

        LayoutUtils.setMargins(mTvSave, 0, 100, 0, 10);

        // The three input rows get identical outlined backgrounds with a radius scaled by
        // LayoutUtils, each built as its own drawable instance.
        ShapeBuilder.Builder nameBackground = ShapeBuilder.builder();
        nameBackground.setRadius(LayoutUtils.scale(5));
        nameBackground.setStrokeWidth(1);
        nameBackground.setStrokeColor(ContextCompat.getColor(this, R.color.borderColor));
        mEdtName.setBackground(nameBackground.build());
        ShapeBuilder.Builder phoneBackground = ShapeBuilder.builder();
        phoneBackground.setRadius(LayoutUtils.scale(5));
        phoneBackground.setStrokeWidth(1);
        phoneBackground.setStrokeColor(ContextCompat.getColor(this, R.color.borderColor));
        mEdtPhone.setBackground(phoneBackground.build());
        ShapeBuilder.Builder addressBackground = ShapeBuilder.builder();
        addressBackground.setRadius(LayoutUtils.scale(5));
        addressBackground.setStrokeWidth(1);
        addressBackground.setStrokeColor(ContextCompat.getColor(this, R.color.borderColor));
        mLlAddress.setBackground(addressBackground.build());

        // The save button gets a solid fill with a separate pressed color.
        ShapeBuilder.Builder saveBackground = ShapeBuilder.builder();
        saveBackground.setRadius(360);
        saveBackground.setSolidColor(ContextCompat.getColor(this, R.color.borderColor));
        saveBackground.setPressedColor(ContextCompat.getColor(this, R.color.pageColor));
        mTvSave.setBackground(saveBackground.build());

        // The picker is built before the form is filled; neither step needs region data, which
        // arrives later through showCityData.
        initPickerView();
        fillAddressData();

    }

    /**
     * Does nothing when the popup was never built or is already closed.
     */
    public final void hidePickerWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after the framework finish, so ActivityStack stops tracking the page on any path
        // that calls finish.
        ActivityStack.remove(this);
    }

    @Override
    public CityPresenter createPresenter() {
        return new CityPresenter(this, this);
    }

    //初始化底部弹出地址选择器的页面
    public final void initPickerView() {
        // Inflated without a parent; the PopupWindow constructor below sets its size to full width
        // and wrapped height.
        View pickerView = View.inflate(this, R.layout.popupwindow_city_picker, null);
        View llRoot = pickerView.findViewById(R.id.ll_root);
        provinceWheel = pickerView.findViewById(R.id.wheel_province);
        cityWheel = pickerView.findViewById(R.id.wheel_city);
        districtWheel = pickerView.findViewById(R.id.wheel_district);

        // Non-cyclic wheels stop at their first and last entries instead of wrapping around.
        provinceWheel.setCyclic(false);
        cityWheel.setCyclic(false);
        districtWheel.setCyclic(false);

        popupWindow = new PopupWindow(pickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The background drawable, together with setOutsideTouchable, lets a tap outside close the
        // popup; focusable lets the popup take key events such as back.
        popupWindow.setBackgroundDrawable(new PaintDrawable());

        // Sets the scaled height of the sheet's root, which the wrap-content window then follows.
        LayoutUtils.setSize(llRoot, 0, 550);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_address:
                showPickerWindow();
                break;
            case R.id.tv_cancel:
                hidePickerWindow();
                break;
            case R.id.tv_finish:
                // Joins the three parts with two spaces, e.g. "P  C  D". When the city has no
                // districts the result ends in "  ". Province and city must already be set by
                // showCityData. An address being edited takes the region shown.
                if (province == null) {
                    hidePickerWindow();
                    break;
                }
                mTvAddress.setText(province.concat("  ").concat(city).concat("  ").concat(district));
                if (mAddressBean != null) {
                    mAddressBean.setProvince(province);
                    mAddressBean.setCity(city);
                    mAddressBean.setDistrict(district);
                }
                hidePickerWindow();
                break;
            case R.id.tv_save:
                // Inputs are trimmed, and no emptiness check happens here. Adding uses the
                // province, city and district fields, where province and city are still null if
                // showCityData never ran. Editing sends the bean's region instead, which the wheel
                // handlers and the finish button keep current, plus its id and default flag.
                String name = mEdtName.getText().toString().trim();
                String phone = mEdtPhone.getText().toString().trim();
                String detailAddress = mEdtDetailAddress.getText().toString().trim();


                //没有mAddressBean对象就是添加地址
                if (mAddressBean == null) {
                    presenter.addAddress(name, phone, province, city, district, detailAddress);
                } else {
                    // 有mAddressBean对象就是修改地址
                    presenter.updateAddress(mAddressBean.getRid(), name, phone, mAddressBean.getProvince(),
                            mAddressBean.getCity(), mAddressBean.getDistrict(), detailAddress, mAddressBean.getIsDefault());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // showCityData reads the wheels built by initPickerView, so that method must have run
        // before the presenter answers loadLocations.
        super.onCreate(savedInstanceState);
        //加载地址数据
        presenter.loadLocations();
    }

    @Override
    public void showCityData(final String[] provinces, final Map<String, String[]> cityMap,
                             final Map<String, String[]> areaMap) {

        // The province handler ignores its index: updateProvince reads the wheel's current item
        // and rebuilds the city wheel, then updateDistrict with 0 picks the first district of the
        // new city.
        provinceWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateProvince(provinces, cityMap, areaMap);
                updateDistrict(areaMap, 0);
            }
        });
        // Changing the city rebuilds the district wheel at position 0 and selects its first
        // district.
        cityWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateCity(cityMap, areaMap);
                updateDistrict(areaMap, 0);
            }
        });
        districtWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only the district handler uses the selected index directly.
                updateDistrict(areaMap, index);
            }
        });

        // An empty provinces array makes the indexing in updateProvince throw.
        provinceWheel.setAdapter(new ListDataAdapter<String>(Arrays.asList(provinces)));

        // Makes province, city and district hold the first entries before the user touches the
        // wheels. An address being edited keeps its own region until the user turns a wheel.
        AddressBean edited = mAddressBean;
        mAddressBean = null;
        updateProvince(provinces, cityMap, areaMap);
        updateDistrict(areaMap, 0);
        mAddressBean = edited;
    }


    /**
     * Example: a city "X" mapped to {"A","B"} with index 1 gives district "B". When the city has
     * no entry, district becomes empty, but the bean's district keeps its old value.
     */
    public final void updateDistrict(Map<String, String[]> areaMap, int index) {
        if (areaMap == null || areaMap.get(city) == null) {
            this.district = "";
        } else {
            this.district = areaMap.get(city)[index];
            if (mAddressBean != null) {
                mAddressBean.setDistrict(this.district);
            }
        }
    }

    public final void showPickerWindow() {
        // Builds the popup on demand if initPickerView has not run.
        if (popupWindow == null) {
            initPickerView();
        }
        if (!popupWindow.isShowing()) {
            KeyboardUtils.hideSoftInput(this);
            // The anchor view only supplies the window token; the sheet is placed at the bottom of
            // the screen.
            popupWindow.showAtLocation(mEdtDetailAddress, Gravity.BOTTOM, 0, 0);
        }
    }

    public final void fillAddressData() {
        // Prefills the form from the bean. Its province, city and district must be non-null,
        // because concat is called on them and with them. The wheels are not moved to match the
        // bean.
        if (mAddressBean != null) {
            mEdtName.setText(mAddressBean.getName());
            mEdtPhone.setText(mAddressBean.getMobile());
            mTvAddress.setText(mAddressBean.getProvince().concat("  ").concat(mAddressBean.getCity())
                    .concat("  ").concat(mAddressBean.getDistrict()));
            mEdtDetailAddress.setText(mAddressBean.getAddress());
        }
    }

    @Override
    public void showToast() {
        // Despite the method's name, this posts an event with a null payload and then closes the
        // page through finish, which also drops it from ActivityStack.
        EventBusUtils.post(new MessageEvent("KEY_ACTION_ADD_ADDRESS", null));
        finish();
    }

    @Override
    public void showMessage(String msg) {
        // Messages are shown through the same loadingDialog that dismissLoading closes.
        showDialogWithMessage(loadingDialog, msg);
    }


    /**
     * Reads the city at the wheel's current position. A province without an entry in cityMap
     * gives a blank city.
     */
    public void updateCity(Map<String, String[]> cityMap, Map<String, String[]> areaMap) {
        // pCurrent is the city wheel's position, which is 0 right after updateProvince resets it.
        // Example: province "P" with cities {"C1","C2"} at position 1 gives city "C2".
        int pCurrent = cityWheel.getCurrentItem();
        String[] cities = cityMap.get(province);
        city = cities == null ? "" : cities[pCurrent];
        if (mAddressBean != null) {
            mAddressBean.setCity(city);
        }

        String[] areas = areaMap.get(city);

        if (areas == null) {
            areas = new String[]{""};
        }
        // A city without districts shows one blank entry, so the wheel still has an item; the
        // position is reset to 0 so the handlers start from the first district.
        districtWheel.setCurrentItem(0);
        districtWheel.setAdapter(new ListDataAdapter<String>(Arrays.asList(areas)));
    }

    public void updateProvince(String[] provinces, Map<String, String[]> cityMap, Map<String, String[]> areaMap) {
        // Takes province from the wheel position and copies it into a bean being edited, then
        // rebuilds the city wheel and chains into updateCity, which in turn rebuilds the district
        // wheel.
        int pCurrent = provinceWheel.getCurrentItem();
        province = provinces[pCurrent];
        if (mAddressBean != null) {
            mAddressBean.setProvince(province);
        }
        String[] cities = cityMap.get(province);

        if (cities == null) {
            cities = new String[]{""};
        }

        // The adapter is swapped and the position reset to 0 before updateCity reads
        // getCurrentItem, so an earlier city position cannot index past the end of the new list.
        cityWheel.setAdapter(new ListDataAdapter<String>(Arrays.asList(cities)));
        cityWheel.setCurrentItem(0);

        updateCity(cityMap, areaMap);
    }


}
