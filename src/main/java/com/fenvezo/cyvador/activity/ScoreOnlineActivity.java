/*
 * Full-screen pager over a list of score strings passed in as a serializable extra. start launches
 * it only for a non-empty list and records the caller in ActivityStack. initView casts the extra
 * back to the list and builds the pager adapter with this activity as its click listener. initData
 * hides the title bar, styles the page counter and keeps it in step with the pager. Tapping a page
 * shows or hides the title bar.
 */
package com.fenvezo.cyvador.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.Presenter;
import com.bumptech.glide.util.Preconditions;
import androidx.core.content.ContextCompat;
import unnamed.LayoutUtils;
import unnamed.EmptyPageChangeListener;
import unnamed.ActivityStack;
import unnamed.ScorePagerAdapter;
import unnamed.ShapeBuilder;

public class ScoreOnlineActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.vp_score)
    public ViewPager mVpScore;
    @BindView(R.id.tv_page)
    public TextView mTvPage;

    public ScorePagerAdapter pagerAdapter;
    public ArrayList<String> scoreList;

    @Override
    public int getLayoutId() {
        return 2131492918;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        Serializable obj = getIntent().getSerializableExtra("KEY_SCORE_LIST");
        // Fails fast when the list extra is missing; start never sends a null or empty list.
        Preconditions.checkNotNull(obj);
        scoreList = (ArrayList<String>) obj;
        // Passes this activity as the click listener, so page taps can reach onClick.
        pagerAdapter = new ScorePagerAdapter(this, scoreList, this);
    }

    @Override
    public void initData() {
        initTitleBar();
        setMidTitle(getString(R.string.score_online));
        setLeftButton(R.mipmap.btn_back, this);

        // Starts hidden; an item_root tap shows it again.
        titleView.setVisibility(View.GONE);
        LayoutUtils.setMargin(mTvPage, 0, 0, 0, 30);
        LayoutUtils.setPadding(mTvPage, 30, 10, 30, 10);
        ShapeBuilder.Builder builder = ShapeBuilder.create();
        // A 360dp radius on a small label rounds both ends into a pill shape.
        builder.setCornerRadius(LayoutUtils.dpToPx(360));
        builder.setSolidColor(ContextCompat.getColor(this, R.color.black_half));
        mTvPage.setBackground(builder.build());

        mVpScore.setAdapter(pagerAdapter);
        mVpScore.addOnPageChangeListener(new EmptyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions start at zero, so position 0 shows as page 1 of the total.
                setPageText(position + 1, scoreList.size());
            }
        });
        // A ViewPager does not call onPageSelected for its first page, so the counter is set once
        // here.
        setPageText(1, scoreList.size());
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.item_root:
                // tapping the score toggles the title bar
                if (titleView.getVisibility() == View.VISIBLE) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    public final void setPageText(int current, int total) {
        mTvPage.setText(getString(R.string.page_format, String.valueOf(current), String.valueOf(total)));
    }

    public static void start(Activity context, ArrayList<String> scoreList) {
        // Returns without starting anything for a null or empty list.
        if (scoreList == null || scoreList.isEmpty()) return;

        Intent intent = new Intent(context, ScoreOnlineActivity.class);
        intent.putExtra("KEY_SCORE_LIST", scoreList);
        context.startActivity(intent);
        // Adds the calling activity, not the new screen, to ActivityStack.
        ActivityStack.add(context);
    }

}
