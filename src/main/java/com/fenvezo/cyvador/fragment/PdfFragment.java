/*
 * Manages PDF files grouped into category folders, with long-press menus to rename, move and
 * delete both folders and files. On creation it builds the lists and adapters, binds the views,
 * and asks the presenter for the "pdf" categories. The presenter's answer arrives in
 * onFilesRefreshed, which rebuilds cateList and selects the first entry, and that selection loads
 * the folder's files for onFileListLoaded. Both adapters get this fragment as click and long-click
 * listener, so row taps arrive in onClick and onLongClick keyed by view id and carry their data in
 * the view tag. currentFile holds the selected folder and is reloaded after each file rename or
 * delete.
 */
package com.fenvezo.cyvador.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.fenvezo.cyvador.widget.RelativePop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseTitleFragment;
import unnamed.Checks;
import androidx.core.content.ContextCompat;
import unnamed.DialogBuilder;
import unnamed.FileCateAdapter;
import unnamed.FileSizeFormatter;
import unnamed.LayoutUtils;
import unnamed.PdfFileAdapter;
import unnamed.PdfFileView;
import unnamed.PdfPresenter;
import unnamed.LoadingDialog;
import unnamed.RouterManager;
import unnamed.SessionUtils;
import unnamed.ShapeBuilder;
import unnamed.StringUtil;

@Route(path = "/app/pdf_fragment")
public class PdfFragment extends BaseTitleFragment<PdfPresenter> implements PdfFileView, View.OnClickListener, View.OnLongClickListener {
    @BindView(R.id.rv_list)
    public RecyclerView mRvScore;
    @BindView(R.id.rv_cate)
    public RecyclerView mRvCate;//分类列表
    @BindView(R.id.ll_add)
    public View mLlAdd;
    @BindView(R.id.iv_add)
    public ImageView mIvAdd;//新加文件夹

    /**
     * Folder of the selected category, set by selectCate and used to reload the file list after a
     * file is renamed or deleted.
     */
    public File currentFile;//当前分类
    /**
     * Shared with scoreAdapter and refilled in place by onFileListLoaded, so the adapter always
     * sees the same list object.
     */
    public List<File> fileList;//文件列表
    public PdfFileAdapter scoreAdapter;//文件列表适配器
    /**
     * Shared with cateAdapter; each bean wraps one category folder and a check flag that is 1 for
     * the selected category and 0 otherwise.
     */
    public List<FileCateBean> cateList;//文件分类列表
    public FileCateAdapter cateAdapter;//分类适配器
    public LoadingDialog progressDialog;

    @Override
    public PdfPresenter createPresenter() {
        return new PdfPresenter(requireContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pdf, container, false);

        // initData must run before initView, because initView attaches the adapters that initData
        // creates.
        initData();
        initView(view);

        // The category load goes through the presenter, whose result comes back through
        // onFilesRefreshed.
        mPresenter.loadCates("pdf");

        return view;
    }

    public final void initData() {
        progressDialog = new LoadingDialog(requireContext());
        cateList = new ArrayList<>();
        fileList = new ArrayList<>();
        scoreAdapter = new PdfFileAdapter(requireContext(), fileList, this, this);//文件列表
        cateAdapter = new FileCateAdapter(requireContext(), cateList, this, this);//分类列表
    }

    public final void initView(View view) {
        ButterKnife.bind(this, view);
        LayoutUtils.setSize(mLlAdd, 0, 120);//新增宽度0，高度120
        LayoutUtils.setSize(mIvAdd, 50, 50);//新增 宽度50，高度50
        LayoutUtils.setMargins(mIvAdd, 0, 0, 10, 0);//左0，上0，右10，下0

        int divider = LayoutUtils.scale(10);

        mRvScore.setLayoutManager(new LinearLayoutManager(requireContext()));//Recyclerview 布局
        mRvScore.setAdapter(scoreAdapter);//适配器
        Checks.setPadding(mRvScore, 0, 0, 0, divider);//下偏移10

        mRvCate.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRvCate.setAdapter(cateAdapter);
    }

    @Override
    public void showProgress(String tip) {
        showDialogWithMessage(progressDialog, tip);
    }

    @Override
    public void hideProgress() {
        dismissDialogSafely(progressDialog);
    }

    @Override
    public void onFileListLoaded(List<File> fileArr) {
        fileList.clear();
        fileList.addAll(fileArr);
        scoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFileDeleteRequest(File targetFile, Boolean hasCollect) {
        // hasCollect is a Boolean and is unboxed here, so it must not be null. When it is true,
        // the user must confirm before the presenter removes the collect mark; when it is false,
        // the file is simply opened.
        if (hasCollect) {
            new DialogBuilder.AlertDialogBuilder(requireContext())
                    .setTitle(R.string.common_txt_tips)
                    .setMessage(getString(R.string.common_file_collect_tip))
                    .setPositiveButton(R.string.os_common_tips_confirm, (d, w) -> {
                        mPresenter.removeCollect(targetFile);
                    })
                    .setNegativeButton(R.string.os_common_tips_cancel, null)
                    .show();
        } else {
            openFile(targetFile);
        }
    }

    @Override
    public void onOpenFile(File file) {
        openFile(file);
    }

    @Override
    public void onFilesRefreshed(List<File> dirArr) {
        // Wraps each returned folder in a new FileCateBean so the list reflects exactly what the
        // presenter found.
        List<FileCateBean> cateArr = new ArrayList<>();

        for (File file : dirArr) {
            FileCateBean cateBean = new FileCateBean();
            cateBean.setFile(file);
            cateArr.add(cateBean);
        }

        // The first folder is pre-marked; an empty result leaves cateList empty.
        if (!dirArr.isEmpty()) {
            cateArr.get(0).setCheck(1);
        }

        cateList.clear();
        cateList.addAll(cateArr);
        cateAdapter.notifyDataSetChanged();
        // Selecting index 0 marks it, sets currentFile and loads its files; on an empty list
        // selectCate returns at once.
        selectCate(0);
    }

    /**
     * 重新选择分类
     */
    public final void selectCate(int cateIndex) {
        // With no categories there is nothing to select, and currentFile keeps its previous value.
        if (cateList.isEmpty()) {
            return;
        }
        // Exactly one bean ends up with check 1. Example: cateIndex 2 in a list of 4 gives checks
        // 0, 0, 1, 0. An index outside the list leaves every flag at 0, and the get below then
        // throws.
        for (int i = 0; i < cateList.size(); i++) {
            if (cateIndex == i) {
                cateList.get(i).setCheck(1);
            } else {
                cateList.get(i).setCheck(0);
            }
        }
        cateAdapter.notifyDataSetChanged();
        // currentFile changes only after the flags are updated and the adapter is notified; then
        // the presenter loads that folder's files.
        currentFile = cateList.get(cateIndex).getFile();
        mPresenter.loadFiles(currentFile);
    }


    @Override
    public void showNoPermissionMessage() {
        showToast(getString(R.string.common_msg_no_permission));
    }

    @SuppressLint("RestrictedApi")
    @OnClick(R.id.ll_add)
    public void addCate() {
        EditText txtName = createInputEdit();

        txtName.setHint(R.string.common_enter_content_hint);
        int padding = LayoutUtils.scale(50);
        new DialogBuilder.AlertDialogBuilder(requireContext())
                .setTitle(R.string.common_txt_tips)
                .setCancelable(false)
                .setView(txtName, padding, padding, padding, padding)
                .setNegativeButton(R.string.os_common_tips_cancel, null)
                .setPositiveButton(R.string.os_common_tips_confirm, (d, w) -> {
                    String cateName = txtName.getText().toString().trim();
                    // createCate reports success as a boolean. Categories are reloaded only on
                    // success, so a failed create leaves the list unchanged.
                    if (mPresenter.createCate("pdf", cateName)) {
                        mPresenter.loadCates("pdf");
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // cl_cate rows carry their category index as an Integer tag. ll_pdf and iv_collect
            // rows carry their File, so each cast depends on how the adapters set the tags.
            case R.id.cl_cate:
                // The tag is unboxed straight into an int, so a category row whose tag is not an
                // Integer throws here.
                selectCate((int) v.getTag());
                break;
            case R.id.ll_pdf:
                File pdfFile = (File) v.getTag();
                // Opens the viewer route with the tapped File passed as the serializable extra
                // "mPdfFile", using scale animations.
                RouterManager.getInstance().build("/app/pdf_view").withSerializable("mPdfFile", pdfFile).withTransition(R.anim.scale_in, R.anim.scale_out).navigation(requireContext());
                break;
            case R.id.iv_collect:
                // When loginIfNeeded returns true, the handler returns without toggling the
                // collect state.
                if (SessionUtils.loginIfNeeded(requireActivity(), null)) {
                    return;
                }

                File file = (File) v.getTag();
                mPresenter.toggleCollect(file);
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.cl_cate:
                showCateMenu(v, (int) v.getTag());
                break;
            case R.id.ll_pdf:
                showFileMenu(v, (File) v.getTag());
                break;
        }

        // Always returns true, so the long press counts as handled even for ids that match no
        // case.
        return true;
    }

    /**
     * 分类菜单 重命名和删除
     */
    public final void showCateMenu(View view, int cateIndex) {
        // The bean is captured when the menu opens, so rename and delete act on this category even
        // if cateList is reloaded while the popup is showing.
        final FileCateBean cateBean = cateList.get(cateIndex);
        int[] location = LayoutUtils.getLocationOnScreen(view);
        View contentView = View.inflate(requireContext(), R.layout.popup_score_cate, null);
        View llMenu = contentView.findViewById(R.id.ll_menu);
        View vLeft = contentView.findViewById(R.id.v_left);
        View llRename = contentView.findViewById(R.id.ll_rename);
        View llDelete = contentView.findViewById(R.id.ll_delete);
        View tvRename = contentView.findViewById(R.id.tv_rename);
        View tvDelete = contentView.findViewById(R.id.tv_delete);

        int color = ContextCompat.getColor(requireContext(), R.color.colorWhite);
        Drawable drawable = ShapeBuilder.builder().solidColor(color).cornerRadius(LayoutUtils.scale(10)).build();
        llMenu.setBackground(drawable);
        RelativePop relativePop = new RelativePop(contentView, -2, -2, true);
        LayoutUtils.setSize(llMenu, 180, 440);//菜单宽度
        LayoutUtils.setSize(vLeft, 40, 40);//小箭头
        LayoutUtils.setSize(tvRename, 60, 60);//重命名大小
        LayoutUtils.setSize(tvDelete, 60, 60);//删除大小
        LayoutUtils.setMargins(llRename, 0, 0, 0, 60);//下间距
        LayoutUtils.setMargins(tvRename, 0, 0, 0, 10);
        LayoutUtils.setMargins(tvDelete, 0, 0, 0, 10);

        // Chooses where the menu opens by checking whether its scaled height of 440 fits below the
        // row's top edge. Example: with the row top at y=1500, scale(440)=660 and a 2000-pixel
        // screen, the sum is 2160, which does not fit, so the else branch runs and the arrow
        // margin becomes 360.
        if (location[1] + LayoutUtils.scale(440) < LayoutUtils.getScreenHeight()) {
            LayoutUtils.setMargins(vLeft, 0, 40, 0, 0);
            relativePop.showAt(view, 3, 2);
        } else {
            LayoutUtils.setMargins(vLeft, 0, 360, 0, 0);
            relativePop.showAt(view, 4, 2);
        }
        //重命名
        llRename.setOnClickListener(v -> {
            relativePop.dismiss();
            // The popup is dismissed before the rename dialog opens, so the two never show
            // together.
            renameCate(cateBean);
        });
        //删除
        llDelete.setOnClickListener(v -> {
            relativePop.dismiss();
            confirmDeleteCate(cateBean);
        });
    }

    /**
     * 重命名分类
     */
    public final void renameCate(FileCateBean cateBean) {
        EditText txtName = createInputEdit();
        txtName.setHint(R.string.common_enter_content_hint);
        txtName.setText(cateBean.getFile().getName());
        int padding = LayoutUtils.scale(50);

        new DialogBuilder.AlertDialogBuilder(requireContext())
                .setTitle(R.string.common_file_rename)
                .setCancelable(false)
                .setView(txtName, padding, padding, padding, padding)
                .setNegativeButton(R.string.os_common_tips_cancel, null)
                .setPositiveButton(R.string.os_common_tips_confirm, (d, w) -> {
                    String fileName = txtName.getText().toString().trim();
                    // A blank name only shows a hint toast; dismiss is called only when a name was
                    // given.
                    if (StringUtil.isEmpty(fileName)) {
                        showToast(getString(R.string.common_enter_content_hint));
                    } else {
                        File file = cateBean.getFile();
                        // The renamed folder stays in the same parent. renameTo returns false on
                        // failure, and then nothing is reloaded and no message is shown.
                        if (file.renameTo(new File(file.getParent(), fileName))) {
                            mPresenter.loadCates("pdf");
                        }

                        d.dismiss();
                    }
                })
                .show();
    }

    /**
     * 确认是否删除
     */
    public final void confirmDeleteCate(FileCateBean cateBean) {
        // The message names the folder so the user can see which category will be deleted.
        new DialogBuilder.AlertDialogBuilder(requireContext())
                .setTitle(R.string.os_common_tips_title)
                .setMessage(getString(R.string.common_tv_delete_tip, cateBean.getFile().getName()))
                .setPositiveButton(R.string.os_common_tips_confirm, (d, w) -> {
                    // A failed delete is logged and shown as a toast. Categories are reloaded
                    // either way, so the list shows whatever is left on disk.
                    try {
                        FileSizeFormatter.forceDelete(cateBean.getFile());
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast(getString(R.string.error_common));
                    }

                    mPresenter.loadCates("pdf");
                    d.dismiss();
                })
                .setNegativeButton(R.string.os_common_tips_cancel, (d, w) -> {
                    d.dismiss();
                })
                .show();
    }

    /**
     * 显示文件菜单 移动/重命名/删除
     */
    public final void showFileMenu(View view, File file) {
        // Screen position of the long-pressed row, used to decide whether the menu fits below it.
        int[] location = LayoutUtils.getLocationOnScreen(view);
        View contentView = View.inflate(requireContext(), R.layout.popup_score_file, null);
        View llMenu = contentView.findViewById(R.id.ll_menu);
        View vTop = contentView.findViewById(R.id.v_top);
        View vBottom = contentView.findViewById(R.id.v_bottom);
        View tvDelete = contentView.findViewById(R.id.tv_delete);
        View tvRename = contentView.findViewById(R.id.tv_rename);
        View tvMove = contentView.findViewById(R.id.tv_move);

        int color = ContextCompat.getColor(requireContext(), R.color.colorWhite);
        Drawable drawable = ShapeBuilder.builder().solidColor(color).cornerRadius(LayoutUtils.scale(10)).build();
        llMenu.setBackground(drawable);
        RelativePop relativePop = new RelativePop(contentView, -2, -2, true);
        LayoutUtils.setSize(llMenu, 480, 180);
        LayoutUtils.setSize(vTop, 40, 40);//小箭头
        LayoutUtils.setSize(vBottom, 40, 40);//小箭头
        LayoutUtils.setSize(tvMove, 60, 60);//选择框文字 高度60
        LayoutUtils.setSize(tvRename, 60, 60);//重命名大小
        LayoutUtils.setSize(tvDelete, 60, 60);//删除大小

        LayoutUtils.setMargins(tvMove, 0, 40, 0, 0);//移动框上间距40

        int offset = LayoutUtils.scale(20);

        // The menu goes below the row when the row's bottom plus scale(220) fits on screen; that
        // branch shows the top arrow and uses the negated offset. Example: top 300, height 120 and
        // scale(220)=330 give 750 on a 2000-pixel screen, so the menu opens below. Otherwise the
        // bottom arrow shows and the offset stays positive.
        if (location[1] + view.getHeight() + LayoutUtils.scale(220) < LayoutUtils.getScreenHeight()) {
            vTop.setVisibility(View.VISIBLE);
            vBottom.setVisibility(View.GONE);
            offset = -offset;
            relativePop.showAtWithOffset(view, 2, 0, 0, offset);
        } else {
            vTop.setVisibility(View.GONE);
            vBottom.setVisibility(View.VISIBLE);
            relativePop.showAtWithOffset(view, 1, 0, 0, offset);
        }
        //移动
        tvMove.setOnClickListener(v -> {
            relativePop.dismiss();
            moveFile(file);
        });
        //重命名
        tvRename.setOnClickListener(v -> {
            relativePop.dismiss();
            renameFile(file);
        });
        //删除
        tvDelete.setOnClickListener(v -> {
            relativePop.dismiss();
            confirmDeleteFile(file);
        });
    }

    public final void moveFile(File file) {
        List<FileCateBean> cateArr = new ArrayList<>();

        // The file's current folder is skipped as a target. New beans are made so that picking a
        // target in the dialog never changes the check flags held by cateList.
        for (FileCateBean cateBean : cateList) {
            // File.equals compares paths, so this matches the parent folder even when the two File
            // objects are distinct.
            if (cateBean.getFile().equals(file.getParentFile())) {
                continue;
            }

            FileCateBean vo = new FileCateBean();
            vo.setFile(cateBean.getFile());
            cateArr.add(vo);
        }

        RecyclerView recyclerView = new RecyclerView(requireContext());
        ScoreCateMoveAdapter moveAdapter = new ScoreCateMoveAdapter(requireActivity(), cateArr);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(moveAdapter);
        new DialogBuilder.AlertDialogBuilder(requireContext())
                .setTitle(R.string.common_file_move)
                .setCancelable(false)
                .setView(recyclerView)
                .setNegativeButton(R.string.os_common_tips_cancel, null)
                .setPositiveButton(R.string.os_common_tips_confirm, (d, w) -> {
                    // Only the first checked target is used, because the loop breaks after
                    // handling it; if nothing is checked, the dialog just closes.
                    for (FileCateBean cateVO : cateArr) {
                        if (1 != cateVO.getCheck()) {
                            continue;
                        }
                        File target = new File(cateVO.getFile(), file.getName());
                        // A file with the same name in the target folder is never overwritten; a
                        // toast is shown instead.
                        if (target.exists()) {
                            showToast(getString(R.string.common_file_exist));
                        } else {
                            try {
                                FileSizeFormatter.moveFile(file, target);
                                for (int ii = 0; ii < fileList.size(); ii++) {
                                    // Compares object identity, not paths, and removes only the
                                    // first match. The list is patched in place instead of
                                    // reloading currentFile; if no match is found, nothing is
                                    // removed.
                                    if (fileList.get(ii) == file) {
                                        fileList.remove(ii);
                                        scoreAdapter.notifyDataSetChanged();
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

                    d.dismiss();
                })
                .show();
    }

    public final void confirmDeleteFile(File file) {
        new DialogBuilder.AlertDialogBuilder(requireContext())
                .setTitle(R.string.os_common_tips_title)
                .setMessage(getString(R.string.common_tv_delete_tip, file.getName()))
                .setPositiveButton(R.string.os_common_tips_confirm, (d, w) -> {
                    // No error is reported here; the folder is reloaded either way, so the list
                    // shows whatever is still on disk.
                    FileSizeFormatter.deleteQuietly(file);
                    mPresenter.loadFiles(currentFile);
                    d.dismiss();
                })
                .setNegativeButton(R.string.os_common_tips_cancel, (d, w) -> {
                    d.dismiss();
                })
                .show();
    }

    public final void renameFile(File file) {
        EditText txtName = createInputEdit();
        txtName.setHint(R.string.common_enter_content_hint);
        txtName.setText(file.getName());
        int padding = LayoutUtils.scale(50);

        new DialogBuilder.AlertDialogBuilder(requireContext())
                .setTitle(R.string.common_file_rename)
                .setCancelable(false)
                .setView(txtName, padding, padding, padding, padding)
                .setNegativeButton(R.string.os_common_tips_cancel, null)
                .setPositiveButton(R.string.os_common_tips_confirm, (d, w) -> {
                    // Same flow as renaming a category, except that a successful rename reloads
                    // only the files of currentFile.
                    String fileName = txtName.getText().toString().trim();
                    if (StringUtil.isEmpty(fileName)) {
                        showToast(getString(R.string.common_enter_content_hint));
                    } else {
                        // 新文件名
                        if (file.renameTo(new File(file.getParent(), fileName))) {
                            mPresenter.loadFiles(currentFile);
                        }
                        d.dismiss();
                    }
                })
                .show();
    }

    public final void openFile(File file) {
        // Both the tap path and the non-collected branch of onFileDeleteRequest end here, so
        // opening a file is handled in one place by the presenter.
        mPresenter.openFile(file);
    }
}
