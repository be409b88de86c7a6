/*
 * Lists files from a set of directories and lets the user search, play, move, rename, delete or
 * upload them. A VideoUploadPresenter does the file work: showFilesList gives this screen the
 * directories, and each searchFiles call clears mFiles and asks the presenter to search every
 * directory, with matches appended through showFiles. A row tap either opens the play route or
 * posts a play event and closes the screen, depending on mIsMain. A long press opens a popup menu
 * whose actions lead to dialogs that change files on disk. mFiles is the adapter's own backing
 * list, so it is changed in place and each change is followed by a notify call.
 */
package com.fenvezo.cyvador.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.cyvador.resource.route.service.AuthService;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.adapter.ScoreCateMoveAdapter;
import com.fenvezo.cyvador.bean.FileCateBean;
import com.fenvezo.cyvador.widget.RelativePop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import androidx.core.content.ContextCompat;
import unnamed.DialogBuilder;
import unnamed.EventBusUtils;
import unnamed.FileListAdapter;
import unnamed.FileListView;
import unnamed.FileSizeFormatter;
import unnamed.KeyboardUtils;
import unnamed.LayoutUtils;
import unnamed.MessageEvent;
import unnamed.LoadingDialog;
import unnamed.RouterManager;
import unnamed.SessionUtils;
import unnamed.ShapeBuilder;
import unnamed.StringUtil;
import unnamed.VideoUploadPresenter;

@Route(path = "/app/music_search")
public class MusicSearchActivity extends BaseActivity<VideoUploadPresenter> implements View.OnClickListener, View.OnLongClickListener, FileListView {
    /**
     * Set from the launching intent by the inject call in initView. When true, a tapped row opens
     * the play screen instead of handing the file back to the caller.
     */
    @Autowired
    public boolean mIsMain;
    public FileListAdapter mAdapter;
    @BindView(R.id.tv_title_search)
    public EditText mEdtSearch;
    /**
     * Rows shown by mAdapter. The adapter is given this same list, so it must be mutated in place
     * and never reassigned.
     */
    public List<File> mFiles;
    /**
     * Directories to search, one bean per File handed to showFilesList. Both searchFiles and
     * showMoveDialog read it.
     */
    public List<FileCateBean> mFilesListCate;
    @BindView(R.id.rv_list)
    public RecyclerView mRvScore;
    public LoadingDialog loadingDialog;

    @Override
    public void showFile(File file) {
        // Forwards the file to deleteFile, which only passes it to presenter.startUpload.
        deleteFile(file);
    }

    @Override
    public void showFiles(List<File> list) {
        // Appends rather than replaces, because searchFiles issues one search per directory and
        // each one may answer separately. searchFiles clears the list before issuing them.
        this.mFiles.addAll(list);
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFileChecked(File file, Boolean bool) {
        // When true, the user must confirm before presenter.submitAudio runs. When false, the
        // dialog is skipped and the file goes straight to deleteFile and so to
        // presenter.startUpload.
        if (bool.booleanValue()) {
            DialogBuilder.AlertDialogBuilder alertDialogBuilder = new DialogBuilder.AlertDialogBuilder(this);
            alertDialogBuilder.setTitle(R.string.tips);
            alertDialogBuilder.setMessage(getString(R.string.disk_upload_confirm));
            alertDialogBuilder.setPositiveButton(R.string.text_confirm, (dialogInterface, i) -> this.presenter.submitAudio(file));
            alertDialogBuilder.setNegativeButton(R.string.text_cancel, null);
            alertDialogBuilder.show();
            return;
        }
        deleteFile(file);
    }

    @Override
    public void showEmpty() {
        showToast(getString(R.string.upload_success));
    }

    @Override
    public void showFilesList(List<File> list) {
        // Rebuilt from scratch on each call. No notify is needed because mFilesListCate is not the
        // adapter's data. An empty list leaves no directories, so later searches find nothing.
        this.mFilesListCate.clear();
        if (!list.isEmpty()) {
            List<FileCateBean> categories = new ArrayList<>();
            for (File file : list) {
                FileCateBean fileCateBean = new FileCateBean();
                fileCateBean.setFile(file);
                categories.add(fileCateBean);
            }
            this.mFilesListCate.addAll(categories);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492921;
    }

    @Override
    public void initView() {
        // Binding must come before initData touches mEdtSearch and mRvScore. The inject call sets
        // mIsMain from the intent.
        ButterKnife.bind(this);
        RouterManager.getInstance().inject(this);
        AuthService authService = RouterManager.getInstance().getService(AuthService.class);
        this.loadingDialog = new LoadingDialog(this);
        // Both lists exist before the adapter is built, because the adapter is handed mFiles
        // itself. onClick and onLongClick expect rows with id ll_root that carry their File as the
        // view tag.
        this.mFilesListCate = new ArrayList<>();
        this.mFiles = new ArrayList<>();
        this.mAdapter = new FileListAdapter(this, this.mFiles, this, this);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setLeftButton(R.mipmap.back_gray, this);
        setRightButton(R.mipmap.ic_search, this);
        LayoutUtils.setSize(this.mEdtSearch, 0, 80);
        LayoutUtils.setPadding(this.mEdtSearch, 20, 0, 20, 0);
        EditText editText = this.mEdtSearch;
        ShapeBuilder.Builder shapeBuilder = ShapeBuilder.builder();
        shapeBuilder.setRadius(LayoutUtils.scale(10));
        shapeBuilder.setColor(ContextCompat.getColor(this, R.color.white_smoke));
        editText.setBackground(shapeBuilder.build());
        this.mEdtSearch.setHint(R.string.search_music_hint);
        this.mEdtSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only editor action id 3 runs a search. Returning false for other actions lets their
            // default handling go on.
            if (i != 3) {
                return false;
            }
            searchFiles();
            return true;
        });
        this.mRvScore.setLayoutManager(new LinearLayoutManager(this));
        this.mRvScore.setAdapter(this.mAdapter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Starts the presenter's first load once the base class setup in super.onCreate has run.
        this.presenter.loadMp3Files();
    }

    @Override
    public void finish() {
        // ActivityStack.remove runs on every close path, including the finish after posting a
        // play event.
        super.finish();
        ActivityStack.remove(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_root:
                // The tag is cast straight to File, so every ll_root view routed here must carry
                // one.
                File file = (File) view.getTag();
                // When mIsMain is true, this screen stays open under the play screen. Otherwise
                // the file is sent back as KEY_EVENT_ACTION_PLAY_MUSIC on the event bus and this
                // screen closes.
                if (this.mIsMain) {
                    RouterManager.getInstance().build("/app/music_play").withString("mPath", file.getPath()).withTransition(2130772003, 2130771999).navigation(this);
                    return;
                } else {
                    EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_PLAY_MUSIC", file));
                    finish();
                    return;
                }
            case R.id.ll_title_left:
                finish();
                return;
            case R.id.ll_title_right:
                searchFiles();
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Every long press is reported as handled, so no other long-click behaviour runs. Only
        // ll_root rows open the menu.
        if (view.getId() == R.id.ll_root) {
            showItemMenu(view, (File) view.getTag());
            return true;
        }
        return true;
    }

    @Override
    public void dismissLoading() {
        dismissDialogSafely(this.loadingDialog);
    }

    @Override
    public void showLoading(String str) {
        showDialogWithMessage(this.loadingDialog, str);
    }

    public final void searchFiles() {
        // The keyboard is hidden even when the keyword turns out blank. A blank or all-space query
        // returns early and keeps the current results. Otherwise results are cleared and one
        // search per directory is started: with three directories, three searchAndShow calls run,
        // and all their matches land in mFiles through showFiles.
        KeyboardUtils.hideSoftInput(this);
        String keyword = this.mEdtSearch.getText().toString().trim();
        if (StringUtil.isEmpty(keyword)) {
            return;
        }
        this.mFiles.clear();
        this.mAdapter.notifyDataSetChanged();
        for (FileCateBean fileCateBean : this.mFilesListCate) {
            this.presenter.searchAndShow(fileCateBean.getFile(), keyword);
        }
    }

    public final void showRenameDialog(File file) {
        EditText editText = createInputEdit();
        editText.setHint(R.string.input_file_name);
        // The dialog starts from the current name, and the new file keeps the same parent, so this
        // only renames and never moves.
        editText.setText(file.getName());
        int spacing = LayoutUtils.scale(50);
        DialogBuilder.AlertDialogBuilder alertDialogBuilder = new DialogBuilder.AlertDialogBuilder(this);
        alertDialogBuilder.setTitle(R.string.rename);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(editText, spacing, spacing, spacing, spacing);
        alertDialogBuilder.setNegativeButton(R.string.text_cancel, null);
        alertDialogBuilder.setPositiveButton(R.string.text_confirm, (dialogInterface, i) -> {
            String name = editText.getText().toString().trim();
            // Empty input shows a hint toast and skips the dismiss call. A failed renameTo still
            // dismisses the dialog but skips the refresh, so the list keeps the old name.
            if (!StringUtil.isEmpty(name)) {
                if (file.renameTo(new File(file.getParent(), name))) {
                    searchFiles();
                }
                dialogInterface.dismiss();
                return;
            }
            showToast(getString(R.string.input_file_name));
        });
        alertDialogBuilder.show();
    }

    /**
     * Delete failures are logged and shown in a toast. searchFiles runs either way, but with a
     * blank search field it returns without refreshing.
     */
    public final void confirmDeleteFile(File file) {
        DialogBuilder.AlertDialogBuilder alertDialogBuilder = new DialogBuilder.AlertDialogBuilder(this);
        alertDialogBuilder.setTitle(R.string.delete);
        alertDialogBuilder.setMessage(getString(R.string.delete_file_confirm, file.getName()));
        alertDialogBuilder.setPositiveButton(R.string.text_confirm, (dialogInterface, i) -> {
            try {
                FileSizeFormatter.forceDelete(file);
            } catch (IOException e) {
                e.printStackTrace();
                showToast(getString(R.string.error_common));
            }
            searchFiles();
            dialogInterface.dismiss();
        });
        alertDialogBuilder.setNegativeButton(R.string.text_cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        alertDialogBuilder.show();
    }

    public final void deleteFile(File file) {
        this.presenter.startUpload(file);
    }

    public final void showMoveDialog(File file) {
        // Offers every directory except the file's current parent, built as new beans so that
        // check state set in the dialog stays out of mFilesListCate. For example, with directories
        // A, B and C and a file in B, the two-column grid offers A and C.
        List<FileCateBean> categories = new ArrayList<>();
        for (FileCateBean fileCateBean : this.mFilesListCate) {
            if (!fileCateBean.getFile().equals(file.getParentFile())) {
                FileCateBean copy = new FileCateBean();
                copy.setFile(fileCateBean.getFile());
                categories.add(copy);
            }
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new ScoreCateMoveAdapter(this, categories));
        DialogBuilder.AlertDialogBuilder alertDialogBuilder = new DialogBuilder.AlertDialogBuilder(this);
        alertDialogBuilder.setTitle(R.string.move_to);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(recyclerView);
        alertDialogBuilder.setNegativeButton(R.string.text_cancel, null);
        alertDialogBuilder.setPositiveButton(R.string.text_confirm, (dialogInterface, i) -> {
            // Only the first checked category is used as the target.
            for (FileCateBean fileCateBean : categories) {
                if (1 != fileCateBean.getCheck()) {
                    continue;
                }
                File targetFile = new File(fileCateBean.getFile(), file.getName());
                // A name clash in the target only shows a toast, and the file stays where it is.
                // The loop still stops at this first checked entry. With nothing checked, the
                // dialog just closes.
                if (targetFile.exists()) {
                    showToast(getString(R.string.same_name_exists));
                } else {
                    try {
                        FileSizeFormatter.moveFile(file, targetFile);
                        // Matches by reference, not equals, so only the exact File object from the
                        // tapped row is removed. The found index is used so the adapter animates
                        // that single row.
                        for (int i2 = 0; i2 < this.mFiles.size(); i2++) {
                            if (this.mFiles.get(i2) == file) {
                                this.mFiles.remove(i2);
                                this.mAdapter.notifyItemRemoved(i2);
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
            dialogInterface.dismiss();
        });
        alertDialogBuilder.show();
    }

    public final void showItemMenu(View view, File file) {
        int position;
        int yOffset;
        // location[1] is the row's top edge on screen, used below to decide whether the menu fits
        // under the row.
        int[] location = LayoutUtils.getLocationOnScreen(view);
        View menuView = View.inflate(this, 2131493121, null);
        View popupRoot = menuView.findViewById(R.id.ll_content);
        View arrowTop = menuView.findViewById(R.id.iv_triangle_top);
        View arrowBottom = menuView.findViewById(R.id.iv_triangle_bottom);
        View moveButton = menuView.findViewById(R.id.iv_move);
        View renameButton = menuView.findViewById(R.id.iv_rename);
        View deleteButton = menuView.findViewById(R.id.iv_delete);
        View uploadButton = menuView.findViewById(R.id.iv_upload);
        ShapeBuilder.Builder shapeBuilder = ShapeBuilder.builder();
        shapeBuilder.setColor(ContextCompat.getColor(this, R.color.black_80));
        shapeBuilder.setRadius(LayoutUtils.scale(10));
        popupRoot.setBackground(shapeBuilder.build());
        RelativePop relativePop = new RelativePop(menuView, -2, -2, true);
        LayoutUtils.setSize(popupRoot, 600, 180);
        LayoutUtils.setSize(arrowTop, 40, 40);
        LayoutUtils.setSize(arrowBottom, 40, 40);
        LayoutUtils.setSize(renameButton, 60, 60);
        LayoutUtils.setSize(deleteButton, 60, 60);
        LayoutUtils.setSize(moveButton, 60, 60);
        LayoutUtils.setSize(uploadButton, 60, 60);
        LayoutUtils.setMargins(moveButton, 0, 40, 0, 0);
        // Space needed below the row: its bottom edge plus scale(220), a little more than the
        // 180-high menu. If the top is at 1500, the height is 100 and scale(220) gives 220, the
        // result is 1820; on a 1920-pixel screen the menu opens below with the top arrow. A row at
        // 1700 gives 2020, so the menu opens above.
        int menuBottom = location[1] + view.getHeight() + LayoutUtils.scale(220);
        // A 280 margin plus half of the 40-wide arrow is 300, the middle of the 600-wide menu, so
        // either arrow sits centred.
        LayoutUtils.setMargins(arrowTop, 280, 0, 0, 0);
        LayoutUtils.setMargins(arrowBottom, 280, 0, 0, 0);
        // Pick the arrow and placement depending on whether the menu fits below the item.
        if (menuBottom < LayoutUtils.getScreenHeight()) {
            arrowTop.setVisibility(0);
            arrowBottom.setVisibility(8);
            yOffset = -LayoutUtils.scale(20);
            position = 2;
        } else {
            arrowTop.setVisibility(8);
            arrowBottom.setVisibility(0);
            yOffset = LayoutUtils.scale(20);
            position = 1;
        }
        relativePop.showAtWithOffset(view, position, 0, 0, yOffset);
        // Each action dismisses the popup first, then opens its own dialog for the file captured
        // at long-press time.
        moveButton.setOnClickListener(v -> {
            relativePop.dismiss();
            showMoveDialog(file);
        });
        renameButton.setOnClickListener(v -> {
            relativePop.dismiss();
            showRenameDialog(file);
        });
        deleteButton.setOnClickListener(v -> {
            relativePop.dismiss();
            confirmDeleteFile(file);
        });
        uploadButton.setOnClickListener(v -> {
            relativePop.dismiss();
            // Upload reads the row's tag again instead of using the captured file. It reaches
            // presenter.checkUploaded only when loginIfNeeded returns false.
            if (!SessionUtils.loginIfNeeded(this, null)) {
                this.presenter.checkUploaded((File) view.getTag());
            }
        });
    }

    @Override
    public VideoUploadPresenter createPresenter() {
        return new VideoUploadPresenter(this, this);
    }
}
