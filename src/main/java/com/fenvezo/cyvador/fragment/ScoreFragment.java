/*
 * Shows a two-pane browser of score folders, with categories in rv_cate and the scores of the
 * selected category in rv_score. On creation, initData builds the lists and adapters, initViews
 * binds the views and attaches the adapters, and then the presenter loads the categories under
 * KEY_CATE_ALL. onFilesLoaded replaces the category list and selects index 0, which records
 * currentFile and asks the presenter for that folder's scores; onScoreDirsLoaded fills the score
 * list. The adapters report clicks and long clicks back to this fragment with a tag on the view.
 * The long-click menus open rename, move and delete dialogs that change files on disk and then
 * reload through the presenter.
 */
package com.fenvezo.cyvador.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.adapter.ScoreCateMoveAdapter;
import com.fenvezo.cyvador.bean.FileCateBean;
import com.fenvezo.cyvador.bean.ScoreDirBean;
import com.fenvezo.cyvador.widget.RelativePop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileCateAdapter;
import unnamed.DialogBuilder;
import unnamed.ShapeBuilder;
import unnamed.StringUtil;
import unnamed.Checks;
import unnamed.MessageEvent;
import androidx.core.content.ContextCompat;
import unnamed.FileSizeFormatter;
import unnamed.RouterManager;
import unnamed.SessionUtils;
import unnamed.FileView;
import unnamed.LayoutUtils;
import unnamed.BaseTitleFragment;
import unnamed.UploadPresenter;
import unnamed.ScoreDirAdapter;
import unnamed.FileUtils;
import unnamed.LoadingDialog;

@Route(path = "/app/score_fragment")
public class ScoreFragment extends BaseTitleFragment<UploadPresenter> implements FileView, View.OnClickListener, View.OnLongClickListener {
    /**
     * Root key passed to every loadCates and createCate call, so creating, reloading and
     * refreshing all work on the same category set.
     */
    private static final String KEY_CATE_ALL = "score";
    @BindView(R.id.rv_cate)
    public RecyclerView mRvCate;
    @BindView(R.id.rv_score)
    public RecyclerView mRvScore;
    @BindView(R.id.iv_add)
    public ImageView mIvAdd;
    @BindView(R.id.ll_add)
    public View mLlAdd;

    /**
     * The fragment owns both lists and hands the same instances to the adapters. They are always
     * updated in place with clear and addAll, because assigning a new list would leave the
     * adapters showing the old one.
     */
    public List<ScoreDirBean> scoreDirList;
    public List<FileCateBean> cateList;

    public ScoreDirAdapter scoreAdapter;
    public FileCateAdapter cateAdapter;

    /**
     * Category folder selected last. It stays null until selectCate runs on a non-empty list, and
     * renameFile and deleteFile reload the scores from it.
     */
    public File currentFile;

    /**
     * Created in initData, shown with a message by onUploadResult and closed by runIfReady.
     */
    public LoadingDialog progressDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.school_video_fragment, container, false);
        // initData must come first because initViews passes the adapters it creates to setAdapter.
        initData();
        initViews(rootView);
        // The first load starts only after binding, so the callbacks can notify adapters that are
        // already attached.
        presenter.loadCates(KEY_CATE_ALL);
        return rootView;
    }

    public final void initData() {
        progressDialog = new LoadingDialog(getActivity());
        cateList = new ArrayList<>();
        scoreDirList = new ArrayList<>();
        scoreAdapter = new ScoreDirAdapter(getActivity(), scoreDirList, this, this);
        cateAdapter = new FileCateAdapter(getActivity(), cateList, this, this);
    }

    public final void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        LayoutUtils.setSize(mLlAdd, 0, 120);
        LayoutUtils.setSize(mIvAdd, 50, 50);
        LayoutUtils.setMargins(mIvAdd, 0, 0, 10, 0);
        // The score list gets a scaled bottom padding of 28 so its last row is not flush with the
        // bottom edge.
        int mRvBottom = LayoutUtils.scale(28);
        mRvScore.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvScore.setAdapter(scoreAdapter);
        Checks.setPadding(mRvScore, 0, 0, 0, mRvBottom);
        mRvCate.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCate.setAdapter(cateAdapter);
    }

    @Override
    public UploadPresenter createPresenter() {
        return new UploadPresenter(getActivity(), this);
    }

    @OnClick(R.id.ll_add)
    @SuppressLint("RestrictedApi")
    public void addCate() {
        final EditText editText = createInputEdit();
        editText.setHint(R.string.please_input);
        int editPadding = LayoutUtils.scale(50);
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(getActivity());
        builder.setTitle(R.string.new_folder);
        builder.setCancelable(false);
        builder.setView(editText, editPadding, editPadding, editPadding, editPadding);
        builder.setNegativeButton(R.string.cancel, null);
        // The trimmed name goes straight to createCate. Categories are reloaded only when it
        // returns true, so a failed create leaves the list unchanged.
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            //获取编辑框内容
            String mNewCateName = editText.getText().toString().trim();
            if (presenter.createCate(KEY_CATE_ALL, mNewCateName)) {
                presenter.loadCates(KEY_CATE_ALL);
            }
        });
        builder.show();
    }

    @Override
    public void onFilesLoaded(List<File> files) {
        // Each loaded File is wrapped in a new bean, so check flags from the previous load are
        // discarded.
        List<FileCateBean> newCateList = new ArrayList<>();
        for (File cate : files) {
            FileCateBean cateBean = new FileCateBean();
            cateBean.setFile(cate);
            newCateList.add(cateBean);
        }
        // The guard keeps get(0) from failing on an empty result. On an empty list, selectCate(0)
        // returns at once, so currentFile and the score list keep their previous contents.
        if (!files.isEmpty()) {
            newCateList.get(0).setCheck(1);
        }
        this.cateList.clear();
        this.cateList.addAll(newCateList);
        this.cateAdapter.notifyDataSetChanged();
        //加载文件列表
        selectCate(0);
    }

    /**
     * Leaves exactly one bean with check 1. For example, with three categories and position 1 the
     * flags become 0, 1, 0. The position must be a valid index, because only the empty list is
     * guarded.
     */
    public final void selectCate(int position) {
        if (cateList.isEmpty()) {
            return;
        }
        for (int i = 0; i < cateList.size(); i++) {
            if (position == i) {
                cateList.get(i).setCheck(1);
            } else {
                cateList.get(i).setCheck(0);
            }
        }
        cateAdapter.notifyDataSetChanged();
        // currentFile is set before loadScores so that later rename and delete reloads target this
        // folder.
        currentFile = cateList.get(position).getFile();
        //加载文件列表
        presenter.loadScores(currentFile);
    }

    @Override
    public void onScoreDirsLoaded(List<ScoreDirBean> scoreDirs) {
        // The list is refilled in place so scoreAdapter, which holds the same list, sees the new
        // entries.
        scoreDirList.clear();
        scoreDirList.addAll(scoreDirs);
        scoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteRequest(File file, Boolean isCategory) {
        if (isCategory) {
            DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(getActivity());
            builder.setTitle(R.string.new_folder);
            builder.setMessage(getString(R.string.re_confirm));
            builder.setPositiveButton(R.string.confirm, (dialog, which) -> presenter.confirmFile(file));
            builder.setNegativeButton(R.string.cancel, null);
            builder.show();
        } else {
            openFile(file);
        }
    }

    @Override
    public void onPreview(ArrayList<File> files) {
        // The list is sorted in place and then passed to the preview route as a Serializable under
        // the key "mScoreList".
        FileUtils.sortFiles(files);
        RouterManager.getInstance()
                .build("/app/score_preview")
                .withSerializable("mScoreList", files)
                .navigation();

    }


    @Override
    public void onUploadResult(String message) {
        // Shows the shared progressDialog with the presenter's message, and runIfReady dismisses
        // it later.
        showDialogWithMessage(progressDialog, message);
    }

    @Override
    public void runIfReady() {
        dismissDialogSafely(progressDialog);
    }

    @Override
    public void onFileClick(File file) {
        openFile(file);
    }

    public final void openFile(File file) {
        presenter.openScore(file);
    }

    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        // Both success actions reload the whole category list, which also resets the selection to
        // index 0 through onFilesLoaded. Any other action is ignored.
        switch (messageEvent.getAction()) {
            case "KEY_EVENT_ACTION_SHOOT_SCORE_SUCCESS":
            case "KEY_EVENT_ACTION_DOWNLOAD_SCORE_SUCCESS":
                presenter.loadCates(KEY_CATE_ALL);
                break;
        }
    }

    @Override
    public void onUploadSubmitted() {
        showToast(getString(R.string.upload_success));
    }

    @Override
    public void onError() {
        showToast(getString(R.string.no_permission_read_file));
    }

    @Override
    public void onClick(View v) {
        // Tags differ by view: cl_cate carries an Integer position, while rl_file and iv_icon
        // carry a File. A tag of another type throws ClassCastException at the cast.
        switch (v.getId()) {
            case R.id.cl_cate:
                selectCate((Integer) v.getTag());
                break;
            case R.id.rl_file:
                // The preview is skipped whenever SessionUtils.loginIfNeeded returns true.
                if (SessionUtils.loginIfNeeded(getActivity(), null)) {
                    break;
                }
                presenter.loadPreview((File) v.getTag());
                break;
            case R.id.iv_icon:
                // A tap on the icon gives the file to presenter.handleFile, while a tap on the row
                // opens the preview.
                presenter.handleFile((File) v.getTag());
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.cl_cate:
                // The cast unboxes the Integer tag, so a null tag throws a NullPointerException.
                showCateMenu(v, (int) v.getTag());
                break;
            case R.id.rl_file:
                showFileMenu(v, (File) v.getTag());
                break;
        }
        // Returning true consumes the long press, so the view's click listener does not also fire.
        return true;
    }

    public final void showCateMenu(View view, int position) {
        // The bean is looked up now, so rename and delete act on the category that was at this
        // position when the menu opened.
        FileCateBean cateBean = cateList.get(position);
        int[] location = LayoutUtils.getLocationOnScreen(view);
        View rootView = View.inflate(getActivity(), R.layout.layout_file_cate_menu, null);
        View ll_content = rootView.findViewById(R.id.ll_content);
        View iv_top = rootView.findViewById(R.id.iv_cate_top);
        View ll_rename = rootView.findViewById(R.id.ll_rename);
        View ll_delete = rootView.findViewById(R.id.ll_delete);
        View iv_rename = rootView.findViewById(R.id.iv_rename);
        View iv_delete = rootView.findViewById(R.id.iv_delete);
        ShapeBuilder.Builder shapeBuilder = ShapeBuilder.create();
        shapeBuilder.setColor(ContextCompat.getColor(getActivity(), R.color.white));
        shapeBuilder.setRadius(LayoutUtils.scale(10));
        ll_content.setBackground(shapeBuilder.build());
        RelativePop pop = new RelativePop(rootView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        LayoutUtils.setSize(ll_content, 180, 440);
        LayoutUtils.setSize(iv_top, 40, 40);
        LayoutUtils.setSize(iv_rename, 60, 60);
        LayoutUtils.setSize(iv_delete, 60, 60);
        LayoutUtils.setMargins(ll_rename, 0, 0, 0, 60);
        LayoutUtils.setMargins(iv_rename, 0, 0, 0, 10);
        LayoutUtils.setMargins(iv_delete, 0, 0, 0, 10);
        // The menu opens on one side if the view's top y plus the scaled 440 px height fits within
        // the screen height, and otherwise on the other side with a different arrow margin. For
        // example, on a 1920 px screen with the view at y 1600, 1600 + 440 = 2040 does not fit, so
        // the margin-360 branch runs.
        int contentHeight = LayoutUtils.scale(440);
        if (location[1] + contentHeight < LayoutUtils.getScreenHeight()) {
            LayoutUtils.setMargins(iv_top, 0, 40, 0, 0);
            pop.showAt(view, 3, 2);
        } else {
            LayoutUtils.setMargins(iv_top, 0, 360, 0, 0);
            pop.showAt(view, 4, 2);
        }
        //点击重命名
        ll_rename.setOnClickListener(v -> {
            pop.dismiss();
            renameCate(cateBean);
        });
        //点击删除
        ll_delete.setOnClickListener(v -> {
            pop.dismiss();
            deleteCate(cateBean);
        });
    }

    public final void showFileMenu(View view, File file) {
        int[] location = LayoutUtils.getLocationOnScreen(view);
        View rootView = View.inflate(getActivity(), R.layout.layout_file_menu, null);
        View ll_content = rootView.findViewById(R.id.ll_content);
        View iv_top = rootView.findViewById(R.id.iv_top);
        View iv_bottom = rootView.findViewById(R.id.iv_bottom);
        View ll_move = rootView.findViewById(R.id.ll_move);
        View iv_rename = rootView.findViewById(R.id.iv_rename);
        View iv_delete = rootView.findViewById(R.id.iv_delete);
        ShapeBuilder.Builder shapeBuilder = ShapeBuilder.create();
        shapeBuilder.setColor(ContextCompat.getColor(getActivity(), R.color.white));
        shapeBuilder.setRadius(LayoutUtils.scale(10));
        ll_content.setBackground(shapeBuilder.build());
        RelativePop pop = new RelativePop(rootView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        LayoutUtils.setSize(ll_content, 480, 180);
        LayoutUtils.setSize(iv_top, 40, 40);
        LayoutUtils.setSize(iv_bottom, 40, 40);
        LayoutUtils.setSize(iv_rename, 60, 60);
        LayoutUtils.setSize(iv_delete, 60, 60);
        LayoutUtils.setSize(ll_move, 60, 60);
        LayoutUtils.setMargins(ll_move, 0, 40, 0, 0);
        // The fit test adds the anchor view's height to the scaled 220 px menu height. For
        // example, on a 1920 px screen with the view at y 1700 and 150 px tall, 1700 + 370 = 2070
        // does not fit, so the bottom arrow is shown and the y offset becomes positive.
        int contentHeight = LayoutUtils.scale(220);
        int heightSum = contentHeight + view.getHeight();
        int offsetX1 = location[0];
        //屏幕高度
        int screenHeight = LayoutUtils.getScreenHeight();
        int anchor = 0;
        int y = 0;
        // The two branches differ in which arrow is visible, the anchor code and the sign of the
        // scaled 20 px y offset.
        if ((location[1] + heightSum) < screenHeight) {
            iv_top.setVisibility(View.VISIBLE);
            iv_bottom.setVisibility(View.GONE);
            y = -LayoutUtils.scale(20);
            anchor = 2;
        } else {
            iv_top.setVisibility(View.GONE);
            iv_bottom.setVisibility(View.VISIBLE);
            y = LayoutUtils.scale(20);
            anchor = 1;
        }
        pop.showAtWithOffset(view, anchor, 0, 0, y);
        //点击转移
        ll_move.setOnClickListener(v -> {
            pop.dismiss();
            moveFile(file);
        });
        //点击重命名
        iv_rename.setOnClickListener(v -> {
            pop.dismiss();
            renameFile(file);
        });
        //点击删除
        iv_delete.setOnClickListener(v -> {
            pop.dismiss();
            deleteFile(file);
        });
    }

    @SuppressLint("RestrictedApi")
    public final void renameFile(File file) {
        final EditText editText = createInputEdit();
        editText.setHint(R.string.please_input);
        editText.setText(file.getName());
        int editPadding = LayoutUtils.scale(50);
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(getActivity());
        builder.setTitle(R.string.cyvador_rename);
        builder.setCancelable(false);
        builder.setView(editText, editPadding, editPadding, editPadding, editPadding);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            String newFileName = editText.getText().toString().trim();
            if (StringUtil.isEmpty(newFileName)) {
                showToast(getString(R.string.please_input));
                return;
            }
            if (file.renameTo(new File(file.getParent(), newFileName))) {
                presenter.loadScores(currentFile);
            }
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Works like renameFile but on the category folder. A successful rename reloads the
     * categories, which selects index 0 again.
     */
    public final void renameCate(FileCateBean cateBean) {
        final EditText editText = createInputEdit();
        editText.setHint(R.string.please_input);
        editText.setText(cateBean.getFile().getName());
        int editPadding = LayoutUtils.scale(50);
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(getActivity());
        builder.setTitle(R.string.cyvador_rename);
        builder.setCancelable(false);
        builder.setView(editText, editPadding, editPadding, editPadding, editPadding);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            String newFileName = editText.getText().toString().trim();
            if (StringUtil.isEmpty(newFileName)) {
                showToast(getString(R.string.please_input));
                return;
            }
            File file = cateBean.getFile();
            File newFile = new File(file.getParent(), newFileName);
            if (file.renameTo(newFile)) {
                presenter.loadCates(KEY_CATE_ALL);
            }
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Offers every category except the file's current parent as a target. The targets are new
     * beans, so their check flags are separate from cateList.
     */
    public final void moveFile(File file) {
        List<FileCateBean> mChooseCates = new ArrayList<>();
        for (FileCateBean cate : cateList) {
            //如果在当前文件夹内
            if (cate.getFile().equals(file.getParentFile())) {
                continue;
            }
            FileCateBean chooseCate = new FileCateBean();
            chooseCate.setFile(cate.getFile());
            mChooseCates.add(chooseCate);
        }
        RecyclerView recyclerView = new RecyclerView(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        ScoreCateMoveAdapter cateAdapter = new ScoreCateMoveAdapter(getActivity(), mChooseCates);
        recyclerView.setAdapter(cateAdapter);
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(getActivity());
        builder.setTitle(R.string.cyvador_move);
        builder.setCancelable(false);
        builder.setView(recyclerView);
        builder.setNegativeButton(R.string.cancel, null);
        // Only the first bean with check 1 is used, because the loop breaks after it. If no target
        // is checked, nothing moves and the dialog just closes.
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            for (FileCateBean chooseFileCate : mChooseCates) {
                if (1 != chooseFileCate.getCheck()) {
                    continue;
                }
                // The target is the chosen folder plus the file's own name. An existing path there
                // gives a toast, and nothing is overwritten.
                File moveDir = new File(chooseFileCate.getFile(), file.getName());
                //如果文件存在
                if (moveDir.exists()) {
                    showToast(getString(R.string.translate_exist));
                } else {
                    try {
                        FileSizeFormatter.moveFile(file, moveDir);
                        //移除转移的乐谱
                        for (int i = 0; i < scoreDirList.size(); i++) {
                            if (scoreDirList.get(i).getScoreDir() == file) {
                                scoreDirList.remove(i);
                                scoreAdapter.notifyItemRemoved(i);
                                break;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast(getString(R.string.error_common));
                    }
                }
                break;
            }
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * The scores are reloaded after the confirm even if forceDelete threw, so the list shows what
     * is left on disk after the error toast.
     */
    public final void deleteFile(File file) {
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(getActivity());
        builder.setTitle(R.string.prompt);
        builder.setMessage(getString(R.string.re_confirm_delete, file.getName()));
        builder.setPositiveButton(R.string.confirm, (dialog, whichButton) -> {
            try {
                FileSizeFormatter.forceDelete(file);
            } catch (IOException e) {
                e.printStackTrace();
                showToast(getString(R.string.error_common));
            }
            presenter.loadScores(currentFile);
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * The categories are reloaded whatever the delete outcome, and the reload resets the selection
     * to the first category.
     */
    public final void deleteCate(FileCateBean cate) {
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(getActivity());
        builder.setTitle(R.string.prompt);
        builder.setMessage(getString(R.string.re_confirm_delete, cate.getFile().getName()));
        builder.setPositiveButton(R.string.confirm, (dialog, whichButton) -> {
            try {
                FileSizeFormatter.forceDelete(cate.getFile());
            } catch (IOException e) {
                e.printStackTrace();
                showToast(getString(R.string.error_common));
            }
            presenter.loadCates(KEY_CATE_ALL);
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }
}
