/*
 * Shows four guide images in a ViewPager, with a circle indicator that follows the page the user
 * swipes to. There is no presenter. initView builds the image list and adapter, and initData
 * attaches them and sizes the indicator to the list.
 */
package com.fenvezo.cyvador.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.widget.CircleFlowIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.Presenter;
import unnamed.GuidePagerAdapter;
import unnamed.LayoutUtils;
import unnamed.EmptyPageChangeListener;
import unnamed.ActivityStack;

public class GuideActivity extends BaseActivity {
  @BindView(R.id.vp_guide) public ViewPager mVpGuide;
  @BindView(R.id.circle_flow_indicator) public CircleFlowIndicator mFlowIndicator;
  public GuidePagerAdapter pagerAdapter;
  public List<Integer> imageResIds;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, GuideActivity.class);
    activity.startActivity(intent);
    // The activity added to ActivityStack is the caller, not the new GuideActivity.
    ActivityStack.add(activity);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_guide;
  }

  @Override public void initView() {
    ButterKnife.bind(this);
    imageResIds = new ArrayList<>();
    imageResIds.add(R.drawable.img_guide_a);
    imageResIds.add(R.drawable.img_guide_b);
    imageResIds.add(R.drawable.img_guide_c);
    imageResIds.add(R.drawable.img_guide_d);
    pagerAdapter = new GuidePagerAdapter(this, imageResIds);
  }

  @Override public Presenter createPresenter() {
    // No presenter is used, since the pages are only fixed drawables.
    return null;
  }

  @Override public void initData() {
    LayoutUtils.setMargin(mFlowIndicator, 0, 0, 0, 450);
    mVpGuide.setAdapter(pagerAdapter);
    // The dot count comes from the same list as the adapter, so there is one dot per image.
    mFlowIndicator.setCount(imageResIds.size());
    mVpGuide.addOnPageChangeListener(new EmptyPageChangeListener() {
      // keeps the indicator on the page that is shown
      @Override public void onPageSelected(int position) {
        // The modulo keeps the dot in the range 0 to 3. For example, position 5 selects dot 1, so
        // the dot index stays valid even if the pager reports positions past the list.
        mFlowIndicator.setSelection(position % imageResIds.size());
      }
    });
  }
}
