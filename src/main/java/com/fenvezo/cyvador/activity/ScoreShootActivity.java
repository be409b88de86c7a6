/*
 * Screen that gathers score pages, either photographed or picked from the album, and hands them to
 * the presenter to save under a chosen category and a typed name. The presenter loads categories
 * and returns them through showCategories. Taps go through onClick, which can open category
 * creation, the pick dialog, a full-screen preview or the submit. A camera capture goes through
 * onActivityResult to a crop screen, and crop and album results come back as MessageEvents that
 * feed addScoreFile. Both lists end with a placeholder entry that the code keeps last and strips
 * before saving.
 */
package com.fenvezo.cyvador.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.adapter.ScoreLocalCateAdapter;
import com.fenvezo.cyvador.bean.ScoreCateBean;
import com.fenvezo.cyvador.bean.ShootScoreBean;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.CacheDirs;
import unnamed.DialogBuilder;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import unnamed.ImageLoader;
import unnamed.KeyboardUtils;
import unnamed.LayoutUtils;
import unnamed.MessageEvent;
import com.bumptech.glide.util.Preconditions;
import unnamed.LoadingDialog;
import unnamed.RouterManager;
import unnamed.ShapeBuilder;
import unnamed.ShootScoreAdapter;
import unnamed.ShootScorePresenter;
import unnamed.ShootScoreView;
import unnamed.StringUtil;
import unnamed.SwipeCallback;

/**
 * 拍照识谱
 */
@Route(path = "/app/score_shoot")
public class ScoreShootActivity extends BaseActivity<ShootScorePresenter> implements View.OnClickListener, ShootScoreView {

    @BindView(R.id.mTvCate)
    public TextView mTvCate;
    @BindView(R.id.mRvCate)
    public RecyclerView mRvCate;
    @BindView(R.id.mEdtScoreName)
    public EditText mEdtScoreName;
    @BindView(R.id.mRvScore)
    public RecyclerView mRvScore;
    @BindView(R.id.mTvScoreInfo)
    public TextView mTvScoreInfo;
    @BindView(R.id.mTvSubmit)
    public TextView mTvSubmit;

    /**
     * Categories shown as chips. After showCategories, its last entry is a ScoreCateBean built
     * with no name, which onClick treats as the add-category button.
     */
    public List<ScoreCateBean> cateList;
    public ScoreLocalCateAdapter cateAdapter;
    /**
     * Pages to save. It starts with one ShootScoreBean that has no file, and addScoreFile keeps
     * that bean last. Clicking it opens the pick dialog, and submit leaves it out through subList.
     */
    public List<ShootScoreBean> scoreList;
    public ShootScoreAdapter scoreAdapter;
    public LoadingDialog loadingDialog;
    /**
     * Kept so onBackPressed can close the preview before leaving the screen. Each preview tap
     * replaces it.
     */
    public PopupWindow previewPopup;
    /**
     * Target file of the last takePhoto call. onActivityResult reads it again to pass its path to
     * the crop screen, so it must be set before the camera result arrives.
     */
    public File photoFile;

    /**
     * 显示已存在的分类
     */
    @Override
    public void showCategories(List<ScoreCateBean> cateList) {
        // Clearing first lets a reload after addCate replace the chips instead of duplicating
        // them. The bean appended last becomes the add entry.
        this.cateList.clear();
        this.cateList.addAll(cateList);
        this.cateList.add(new ScoreCateBean());
        cateAdapter.notifyDataSetChanged();
    }

    /**
     * 新增分类
     */
    @SuppressLint("RestrictedApi")
    public final void addCate() {
        // Asks for a category name in a dialog that cannot be cancelled by tapping outside it. The
        // name is trimmed, and the list is reloaded only when presenter.createCategory returns
        // true, so a rejected name leaves the chips as they were.
        final EditText inputEdit = createInputEdit();
        inputEdit.setHint(R.string.generic_input_cate_name);
        final int padding = LayoutUtils.dp(50);
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
        builder.setTitle(R.string.generic_please_input);
        builder.setCancelable(false);
        builder.setView(inputEdit, padding, padding, padding, padding);
        builder.setNegativeButton(R.string.app_cancel, null);
        builder.setPositiveButton(R.string.app_ok, (dialog, which) -> {
            String cateName = inputEdit.getText().toString().trim();
            if (presenter.createCategory(cateName)) {
                presenter.loadCategories();
            }
        });
        builder.show();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        cateList = new ArrayList<>();
        cateAdapter = new ScoreLocalCateAdapter(this, cateList, this);
        scoreList = new ArrayList<>();
        // This file-less bean is the add-page placeholder, and real pages are inserted in front of
        // it.
        scoreList.add(new ShootScoreBean());
        scoreAdapter = new ShootScoreAdapter(this, scoreList, this);
    }

    @Override
    public void showMessage(String message) {
        showDialogWithMessage(loadingDialog, message);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.score_name_shoot_title));
        setLeftButton(R.mipmap.kit_title_bar_back_ic, this);
        int margin = LayoutUtils.dp(30);
        LayoutUtils.setSize(mTvCate, 0, 120);
        LayoutUtils.setSize(mTvSubmit, 600, 120);
        LayoutUtils.setSize(mEdtScoreName, 0, 120);
        LayoutUtils.setPadding(mTvCate, 40, 0, 40, 0);
        LayoutUtils.setPadding(mRvCate, 30, 0, 30, 40);
        LayoutUtils.setPadding(mEdtScoreName, 40, 0, 40, 40);
        LayoutUtils.setPadding(mRvScore, 30, 0, 30, 0);
        LayoutUtils.setPadding(mTvSubmit, 0, 100, 0, 100);
        LayoutUtils.setPadding(mTvScoreInfo, 40, 0, 40, 0);
        LayoutUtils.setMargin(mEdtScoreName, 20, 0, 20, 0);
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this).setOrientation(1).setRowStrategy(1).build();
        mRvCate.setLayoutManager(chipsLayoutManager);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(margin, margin);
        mRvCate.addItemDecoration(itemDecoration);
        mRvCate.setAdapter(cateAdapter);
        mRvScore.setLayoutManager(new GridLayoutManager(this, 4));
        // Pages sit in a four-column grid whose items can be reordered by long-press drag through
        // this callback.
        SwipeCallback callback = new SwipeCallback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }
        };
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRvScore);
        mRvScore.setAdapter(scoreAdapter);
        mTvSubmit.setBackground(ShapeBuilder.builder().cornerRadius(360).setSolidColor(ContextCompat.getColor(this, R.color.color_70A8FC)).setStrokeColor(ContextCompat.getColor(this, R.color.color_1776FF)).build());
    }

    @Override
    public void dismissLoading() {
        dismissDialogSafely(loadingDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_shoot;
    }

    @Override
    public void finish() {
        super.finish();
        // Also removes this screen from ActivityStack, on every path that calls finish, including
        // the title-bar back button.
        ActivityStack.remove(this);
    }

    /**
     * 显示曲谱
     */
    public final void addScoreFile(File file) {
        // Null or missing files are ignored, so album paths that no longer exist add nothing.
        // Inserting at size-1 keeps the placeholder last: with [A, placeholder] (size 2), a new
        // page B goes to index 1, giving [A, B, placeholder].
        if (file == null || !file.exists()) return;
        ShootScoreBean model = new ShootScoreBean();
        model.setScoreFile(file);
        scoreList.add(scoreList.size() - 1, model);
        scoreAdapter.notifyDataSetChanged();
    }

    @Override
    public ShootScorePresenter createPresenter() {
        return new ShootScorePresenter(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The categories arrive later through showCategories.
        presenter.loadCategories();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other non-OK results are ignored. Request code 10001 is the one takePhoto
        // hands to the presenter. The captured photo then goes to the crop screen, whose result
        // returns as a KEY_ACTION_CROP_SHOOT event.
        if (RESULT_OK != resultCode) return;
        switch (requestCode) {
            case 10001:
                RouterManager.getInstance().build("/app/crop").withString("mAction", "KEY_ACTION_CROP_SHOOT").withString("mPath", photoFile.getAbsolutePath()).navigation();
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        String action = event.getAction();
        switch (action) {
            case "KEY_ACTION_DEFAULT_SELECT_PHOTOS":
                Object data = event.getData();
                // Null data throws here instead of reaching the cast, and an empty list returns
                // without adding anything.
                Preconditions.checkNotNull(data);
                List<String> photoList = (List<String>) data;
                if (photoList == null || photoList.isEmpty()) return;
                for (String photo : photoList) addScoreFile(new File(photo));
                break;
            case "KEY_ACTION_CROP_SHOOT":
                try {
                    // The crop result arrives as a URI string and is turned into a File. A
                    // malformed URI is only printed, and no page is added.
                    File file = new File(new URI(event.getData().toString()));
                    addScoreFile(file);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open preview, and leaves the screen only when no preview is
        // showing.
        if (previewPopup != null && previewPopup.isShowing()) {
            previewPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.rl_cate_item:
                // The tag holds the clicked ScoreCateBean. A bean with an empty name opens
                // addCate. Otherwise every entry whose name equals the clicked one gets check 1
                // and all others get 0, which gives single selection when names are distinct.
                ScoreCateBean model = (ScoreCateBean) v.getTag();
                if (StringUtil.isEmpty(model.getName())) {
                    addCate();
                } else {
                    for (ScoreCateBean cate : cateList) cate.setCheck(model.getName().equals(cate.getName()) ? 1 : 0);
                    cateAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.mIvShootScore:
                ShootScoreBean bean = (ShootScoreBean) v.getTag(R.id.mIvShootScore);
                // A bean with no file is the placeholder and opens the picker. A real page opens a
                // full-screen popup showing its image, which is closed by tapping the image or
                // pressing back.
                if (bean.getScoreFile() == null) {
                    showPickDialog();
                } else {
                    // show preview
                    ImageView imgView = new ImageView(this);
                    LayoutUtils.setMargin(imgView, 50, 50, 50, 50);
                    imgView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    LayoutUtils.setSize(imgView, 1080, 1920);
                    ImageLoader.load(this, bean.getScoreFile(), imgView, 0);
                    previewPopup = new PopupWindow(imgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    previewPopup.showAtLocation(mRvCate, Gravity.NO_GRAVITY, 0, 0);
                    imgView.setOnClickListener(view -> previewPopup.dismiss());
                }
                break;
            case R.id.mTvSubmit:
                KeyboardUtils.hideSoftInput(this);
                String cateName = null;
                // The name of the last checked category wins. If none is checked, cateName stays
                // null and is passed on as null.
                for (ScoreCateBean cateModel : cateList) if (1 == cateModel.getCheck()) cateName = cateModel.getName();
                String scoreName = mEdtScoreName.getText().toString().trim();
                // subList drops the trailing placeholder. It is a view over scoreList, not a copy.
                presenter.saveScores(cateName, scoreName, scoreList.subList(0, scoreList.size() - 1));
                break;
        }
    }

    /**
     * 拍照
     */
    public final void takePhoto() {
        // The file is named from the current milliseconds so each capture gets its own file in the
        // image cache dir. It is stored in photoFile before 10001 goes to the presenter, so that
        // onActivityResult can match the code and find the file.
        String fileName = System.currentTimeMillis() + ".jpg";
        photoFile = new File(CacheDirs.getDir(this, "image"), fileName);
        presenter.takePhoto(10001, photoFile);
    }

    /**
     * 选择图片
     */
    public final void showPickDialog() {
        // Index 0 takes a photo. Index 1 opens the album screen and passes
        // KEY_ACTION_DEFAULT_SELECT_PHOTOS as the action the selection is posted back under, which
        // onEventMainThread handles.
        final String[] items = new String[]{getString(R.string.generic_take_photo), getString(R.string.generic_take_album)};
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
        builder.setItems(items, (dialog, which) -> {
            switch (which) {
                case 0:
                    takePhoto();
                    break;
                case 1:
                    RouterManager.getInstance().build("/app/album").withString("KEY_ACTION_KEY_SELECT_PHOTO", "KEY_ACTION_DEFAULT_SELECT_PHOTOS").withTransition(R.anim.translate_bottom_in, R.anim.slide_out_bottom).navigation(this);
                    break;
            }
        });
        builder.show();
    }
}
