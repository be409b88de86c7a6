/*
 * Browses local audio folders in one list and the audio files of the selected folder in another,
 * and lets the user add, rename, delete, copy or move them. onCreate asks AudioUploadPresenter for
 * the folder list and binds MusicService. The presenter answers through showFilesList, which
 * rebuilds cates and selects the first folder. selectCate then asks for that folder's files, which
 * arrive through showFiles. Row views carry a folder position or a File as their tag, and the
 * click and long-click handlers read it. Tapping a file opens the player route when mIsMain is
 * set, or else posts a play event that this screen handles by loading the file into the bound
 * service and closing.
 */
package com.fenvezo.cyvador.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.cyvador.resource.route.service.AuthService;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.adapter.ScoreCateMoveAdapter;
import com.fenvezo.cyvador.bean.FileCateBean;
import com.fenvezo.cyvador.service.MusicService;
import com.fenvezo.cyvador.widget.RelativePop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.AudioUploadPresenter;
import androidx.core.content.ContextCompat;
import unnamed.DialogBuilder;
import unnamed.EventBusUtils;
import unnamed.FileCateAdapter;
import unnamed.FileListAdapter;
import unnamed.FileListView;
import unnamed.FileSizeFormatter;
import unnamed.LayoutUtils;
import unnamed.MessageEvent;
import unnamed.LoadingDialog;
import unnamed.RouterManager;
import unnamed.ShapeBuilder;
import unnamed.StringUtil;

@Route(path = "/app/music_local")
public class MusicLocalActivity extends BaseActivity<AudioUploadPresenter> implements View.OnClickListener,View.OnLongClickListener,FileListView {

    /**
     * Filled from the intent by the inject call in initView. It decides what a file tap does, and
     * it is passed on to the search screen.
     */
    @Autowired
    public boolean mIsMain;
    @BindView(R.id.rv_cate) public RecyclerView mRvCate;
    @BindView(R.id.rv_score) public RecyclerView mRvScore;
    @BindView(R.id.ll_add) public View mLlAdd;
    @BindView(R.id.iv_add) public ImageView mIvAdd;

    /**
     * The adapters are built on the cates and files lists themselves. Both lists are changed in
     * place and followed by notify calls, so these fields must not be replaced after initView.
     */
    public FileCateAdapter cateAdapter;
    public LoadingDialog loadingDialog;
    public FileListAdapter fileAdapter;
    public List<FileCateBean> cates;
    public List<File> files;

    public ServiceConnection serviceConnection;
    /**
     * Set only in onServiceConnected, so it stays null until the service connection completes.
     */
    public MusicService.MusicBinder musicBinder;
    /**
     * The folder last chosen in selectCate. The rename-file and delete-file dialogs reload the
     * file list from it.
     */
    public File currentFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.loadMp3List();
        // bindService receives serviceConnection, which initView creates, and onDestroy unbinds
        // with the same object.
        bindMusicService();
    }

    @Override
    public AudioUploadPresenter createPresenter() {
        return new AudioUploadPresenter(this,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_local;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Runs the route injector, which sets mIsMain from the launching intent's extra.
        RouterManager.getInstance().inject(this);

        AuthService authService = RouterManager.getInstance().getService(AuthService.class);

        loadingDialog = new LoadingDialog(this);
        // Both lists start empty and are later filled by showFilesList and showFiles.
        cates = new ArrayList<>();
        files = new ArrayList<>();
        cateAdapter = new FileCateAdapter(this,cates,this,this);
        fileAdapter = new FileListAdapter(this,files,this,this);

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // The cast requires MusicService to hand back a MusicBinder from its binding; any
                // other binder type throws ClassCastException.
                musicBinder = (MusicService.MusicBinder) iBinder;
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
    }

    public final void bindMusicService(){
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent,serviceConnection,BIND_AUTO_CREATE);
    }

    @Override
    public void showMessage(String msg) {
        showDialogWithMessage(loadingDialog,msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in bindMusicService, using the same connection object.
        unbindService(serviceConnection);
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.local_music));
        setLeftButton(R.drawable.icon_close,this);
        setRightButton(R.drawable.icon_search,this);

        LayoutUtils.setSize(mLlAdd,0,120);
        LayoutUtils.setSize(mIvAdd,50,50);
        LayoutUtils.setMargin(mIvAdd,0,0,10,0);

        mRvCate.setLayoutManager(new LinearLayoutManager(this));
        mRvCate.setAdapter(cateAdapter);
        mRvScore.setLayoutManager(new LinearLayoutManager(this));
        mRvScore.setAdapter(fileAdapter);
    }

    @Override
    public void dismissMessage() {
        dismissDialogSafely(loadingDialog);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    @OnClick(R.id.ll_add)
    public void addCate(){
        EditText et = createInputEdit();
        et.setHint(R.string.input_cate_name_hint);

        // The same 50 dp, converted to pixels, is used as padding on all four sides of the input
        // field.
        int padding = LayoutUtils.dpToPx(50);
        DialogBuilder.AlertDialogBuilder alertDialog = new DialogBuilder.AlertDialogBuilder(this);
        alertDialog.setTitle(R.string.action_add_cate)
                .setCancelable(false)
                .setView(et, padding, padding, padding, padding)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    String name = et.getText().toString().trim();
                    presenter.createFolder(name);
                    // Reloading the folder list rebuilds cates and reselects the first folder, so
                    // the new folder appears but is not selected.
                    presenter.loadMp3List();
                });
        alertDialog.show();
    }

    @Override
    public void showFilesList(List<File> fileList) {
        // cates is cleared and refilled with one FileCateBean per File. For example, three folders
        // give three beans; the first is marked checked, and selectCate(0) loads its files. An
        // empty list instead clears the file list through showFiles.
        cates.clear();
        if (!fileList.isEmpty()){
            List<FileCateBean> list = new ArrayList<>();
            for (File file : fileList){
                FileCateBean fileCateBean = new FileCateBean();
                fileCateBean.setFile(file);
                list.add(fileCateBean);
            }
            cates.addAll(list);
            // selectCate sets the check marks again and also records currentFile and loads that
            // folder's files, so it has to run after cates is filled.
            list.get(0).setCheck(1);
            selectCate(0);
        }else{
            showFiles(new ArrayList<>());
        }
        // This notify also covers the empty branch, which leaves cates cleared.
        cateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFiles(List<File> fileList) {
        // Contents are replaced in place because fileAdapter holds this same list.
        files.clear();
        files.addAll(fileList);
        fileAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        showToast(getString(R.string.local_folder_empty));
    }

    @Override
    public void setFileChecked(File file, Boolean isChecked) {
        // isChecked is a Boolean, so a null value throws NullPointerException when unboxed here. A
        // true value asks for confirmation before presenter.importAudio runs; false goes to
        // deleteFile.
        if(isChecked){
            DialogBuilder.AlertDialogBuilder alertDialog = new DialogBuilder.AlertDialogBuilder(this);
            alertDialog.setTitle(R.string.action_add_cate)
                    .setMessage(getString(R.string.local_confirm_import))
                    .setPositiveButton(R.string.yes, (dialog, which) -> presenter.importAudio(file))
                    .setNegativeButton(R.string.no, null);
            alertDialog.show();
        }else{
            deleteFile(file);
        }
    }

    @Override
    public void showFile(File file) {
        deleteFile(file);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                // mIsMain is passed on to the search screen as an extra of the same name.
                RouterManager.getInstance()
                        .build("/app/music_search")
                        .withBoolean("mIsMain",mIsMain)
                        .withTransition(R.anim.scale_enter,R.anim.out_to_right)
                        .navigation(this);
                break;
            case R.id.cl_cate:
                // On cl_cate the view tag holds the folder position as an Integer. On
                // ll_root the tag holds a File.
                selectCate((Integer)view.getTag());
                break;
            case R.id.ll_root:
                // The row's tag must be a File, or the cast throws.
                File file = (File)view.getTag();
                // With mIsMain set, the file's path goes to the player screen as "mPath", the
                // extra that MusicPlayActivity's injector reads.
                if(mIsMain){
                    RouterManager.getInstance()
                            .build("/app/music_play")
                            .withString("mPath",file.getPath())
                            .withTransition(R.anim.scale_enter,R.anim.out_to_right)
                            .navigation(this);
                }else{
                    //播放本地文件歌曲
                    EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_PLAY_MUSIC",file));
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Handles the event posted from the ll_root branch of onClick. The File in the event data
        // is loaded into the bound service, then the screen closes.
        if("KEY_EVENT_ACTION_PLAY_MUSIC".equals(event.getKey())){
            File file = (File)event.getData();
            musicBinder.loadFile(file);
            finish();
        }
    }

    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()){
            case R.id.cl_cate:
                showCateMenu(view,(Integer)view.getTag());
                break;
            case R.id.ll_root:
                showFileMenu(view,(File)view.getTag());
                break;
        }
        // Returning true consumes the long press, so no ordinary click fires for the same touch.
        return true;
    }

    /**
     * position is the row's tag and indexes cates directly. The bean is captured here, so the
     * rename and delete actions work on the folder that was long-pressed.
     */
    public final void showCateMenu(View view,int position){
        final FileCateBean cateBean = cates.get(position);
        // Only location[1] is used. It is checked against the screen height to choose where the
        // menu goes.
        int[] location = LayoutUtils.getLocationOnScreen(view);
        View menu = View.inflate(this, R.layout.menu_cate, null);
        View llMenu = menu.findViewById(R.id.ll_menu);
        View ivUp = menu.findViewById(R.id.iv_arrow);
        View tvRename = menu.findViewById(R.id.tv_rename);
        View tvDelete = menu.findViewById(R.id.tv_delete);
        View ivRename = menu.findViewById(R.id.iv_rename);
        View ivDelete = menu.findViewById(R.id.iv_delete);

        ShapeBuilder.Builder builder = ShapeBuilder.create();
        builder.setSolidColor(ContextCompat.getColor(this,R.color.white))
                .setCornerRadius(LayoutUtils.dpToPx(10));
        llMenu.setBackground(builder.build());

        RelativePop relativePop = new RelativePop(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);


        LayoutUtils.setSize(llMenu,180,440);
        LayoutUtils.setSize(ivUp,40,40);
        LayoutUtils.setSize(ivRename,60,60);
        LayoutUtils.setSize(ivDelete,60,60);
        LayoutUtils.setMargin(tvRename,0,0,0,60);
        LayoutUtils.setMargin(ivRename,0,0,0,10);
        LayoutUtils.setMargin(ivDelete,0,0,0,10);

        // show below the anchor when the menu fits on screen, otherwise above it
        if (location[1] + LayoutUtils.dpToPx(440) < LayoutUtils.getScreenHeight()){
            LayoutUtils.setMargin(ivUp,0,40,0,0);
            relativePop.showAt(view, 3, 2);
        }else{
            LayoutUtils.setMargin(ivUp,0,360,0,0);
            relativePop.showAt(view, 4, 2);
        }

        // The popup is dismissed before the dialog opens, so the two are never shown together.
        tvRename.setOnClickListener(v -> {
            relativePop.dismiss();
            showRenameCateDialog(cateBean);
        });

        tvDelete.setOnClickListener(v -> {
            relativePop.dismiss();
            confirmDeleteCate(cateBean);
        });
    }


    /**
     * Unlike the folder menu, the fit test starts at the row's bottom edge and needs 220 dp below
     * it. The up or down arrow is shown to match the side the menu opens on.
     */
    public final void showFileMenu(View view,File file){
        int[] location = LayoutUtils.getLocationOnScreen(view);
        View menu = View.inflate(this, R.layout.menu_file, null);
        View llMenu = menu.findViewById(R.id.ll_menu);
        View ivUp = menu.findViewById(R.id.iv_arrow_up);
        View ivDown = menu.findViewById(R.id.iv_arrow_down);
        View tvCopy = menu.findViewById(R.id.tv_copy);
        View ivRename = menu.findViewById(R.id.iv_rename);
        View ivDelete = menu.findViewById(R.id.iv_delete);

        ShapeBuilder.Builder builder = ShapeBuilder.create();
        builder.setSolidColor(ContextCompat.getColor(this,R.color.white))
                .setCornerRadius(LayoutUtils.dpToPx(10));
        llMenu.setBackground(builder.build());

        RelativePop relativePop = new RelativePop(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        LayoutUtils.setSize(llMenu,600,180);
        LayoutUtils.setSize(ivUp,40,40);
        LayoutUtils.setSize(ivDown,40,40);
        LayoutUtils.setSize(ivRename,60,60);
        LayoutUtils.setSize(ivDelete,60,60);
        LayoutUtils.setSize(tvCopy,60,60);
        LayoutUtils.setMargin(tvCopy,0,40,0,0);

        int y = location[1] + view.getHeight();
        // Example: with 3 px per dp, a row at y 1700 that is 150 px tall gives 1850 + 660 = 2510.
        // That is not below a 2000 px screen, so the down arrow shows and the offset is +20 dp
        // instead of -20 dp.
        int height = y + LayoutUtils.dpToPx(220);

        LayoutUtils.setMargin(ivUp,280,0,0,0);
        LayoutUtils.setMargin(ivDown,280,0,0,0);
        if (height < LayoutUtils.getScreenHeight()){
            ivUp.setVisibility(View.VISIBLE);
            ivDown.setVisibility(View.GONE);
            relativePop.showAtWithOffset(view,2,0,0,-LayoutUtils.dpToPx(20));
        }else{
            ivUp.setVisibility(View.GONE);
            ivDown.setVisibility(View.VISIBLE);
            relativePop.showAtWithOffset(view, 1,0,0,LayoutUtils.dpToPx(20));
        }

        tvCopy.setOnClickListener(v -> {
            relativePop.dismiss();
            showCopyDialog(file);
        });

        ivRename.setOnClickListener(v -> {
            relativePop.dismiss();
            showRenameFileDialog(file);
        });

        ivDelete.setOnClickListener(v -> {
            relativePop.dismiss();
            confirmDeleteFile(file);
        });
    }

    public final void showCopyDialog(File file){

        // The file's own folder is left out of the targets. New beans are built so that check
        // marks in the picker don't change the beans in cates.
        List<FileCateBean> list = new ArrayList<>();
        for (FileCateBean b : cates){
            if(b.getFile().equals(file.getParentFile())){
                continue;
            }
            FileCateBean cateBean = new FileCateBean();
            cateBean.setFile(b.getFile());
            list.add(cateBean);
        }

        View v = View.inflate(this, R.layout.layout_folder_pick, null);
        RecyclerView rvList = (RecyclerView)v.findViewById(R.id.rv_list);
        CheckBox cb = (CheckBox)v.findViewById(R.id.cb_move);

        LayoutUtils.setMargin(rvList,0,30,0,0);
        LayoutUtils.setMargin(cb,0,30,30,0);

        rvList.setLayoutManager(new GridLayoutManager(this,2));
        // Two columns of folders to choose from; ScoreCateMoveAdapter works on this list, and its
        // check values are read when the dialog is confirmed.
        rvList.setAdapter(new ScoreCateMoveAdapter(this,list));

        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
        builder.setTitle(R.string.local_copy)
                .setCancelable(false)
                .setView(v)
                .setNegativeButton(R.string.no,null)
                .setPositiveButton(R.string.yes,(dialog, which) -> {
                    // The break at the end of the loop body stops after the first item whose check
                    // is 1, so at most one destination folder is used.
                    for (FileCateBean item : list){
                        if (item.getCheck() != 1) continue;

                        File newFile = new File(item.getFile(),file.getName());

                        // If a file with the same name is already in the destination, a toast is
                        // shown and nothing is copied or moved.
                        if(newFile.exists()){
                            showToast(getString(R.string.file_exists));
                        }else{
                            try {
                                // A checked box copies the file. An unchecked box moves it and
                                // then removes its row from files. The row is matched by
                                // reference, not by equals.
                                if(cb.isChecked()){
                                    FileSizeFormatter.copyFile(file, newFile);
                                }else{
                                    FileSizeFormatter.moveFile(file, newFile);
                                    for (int i=0;i < files.size(); i++){
                                        File nFile = files.get(i);
                                        if (nFile != file) continue;
                                        files.remove(i);
                                        fileAdapter.notifyItemRemoved(i);
                                        break;
                                    }
                                }
                            } catch (IOException e) {
                                // An IOException is logged and shown as a toast, and the dialog
                                // still closes.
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

    public final void showRenameCateDialog(FileCateBean cateBean){
        EditText et = createInputEdit();
        et.setHint(R.string.input_cate_name_hint);
        et.setText(cateBean.getFile().getName());
        int padding = LayoutUtils.dpToPx(50);
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
        builder.setTitle(R.string.local_rename)
                .setCancelable(false)
                .setView(et, padding, padding, padding, padding)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    String name = et.getText().toString().trim();
                    // An empty or all-space name shows a toast and returns before dialog.dismiss()
                    // is reached.
                    if(StringUtil.isEmpty(name)){
                        showToast(getString(R.string.input_cate_name_hint));
                        return;
                    }
                    File cateFile = cateBean.getFile();
                    // The new folder keeps the old parent. renameTo returns false on failure, and
                    // then nothing is reloaded.
                    File newFile = new File(cateFile.getParent(),name);
                    if(cateFile.renameTo(newFile)) {
                        // The folder list reloads from scratch, which selects the first folder
                        // again, not the renamed one.
                        presenter.loadMp3List();
                    }
                    dialog.dismiss();
                });
        builder.show();
    }

    public final void showRenameFileDialog(File file){

        EditText et = createInputEdit();
        et.setHint(R.string.input_cate_name_hint);
        et.setText(file.getName());
        int padding = LayoutUtils.dpToPx(50);
        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
        builder.setTitle(R.string.local_rename)
                .setCancelable(false)
                .setView(et, padding, padding, padding, padding)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    String name = et.getText().toString().trim();
                    if(StringUtil.isEmpty(name)){
                        showToast(getString(R.string.input_cate_name_hint));
                        return;
                    }
                    File newFile = new File(file.getParent(),name);
                    if(file.renameTo(newFile)) {
                        // Only the currently selected folder's files are reloaded, which is where
                        // the renamed file lives when it was picked from the shown list.
                        presenter.loadAudioFiles(currentFile);
                    }
                    dialog.dismiss();
                });
        builder.show();
    }

    public final void deleteFile(File file){
        // This method removes nothing from disk itself; it only passes the file to
        // presenter.requestUploadToken.
        presenter.requestUploadToken(file);
    }

    public final void confirmDeleteFile(final File file){
        DialogBuilder.AlertDialogBuilder alertDialog = new DialogBuilder.AlertDialogBuilder(this);
        alertDialog.setTitle(R.string.tip)
                .setMessage(getString(R.string.confirm_delete,file.getName()))
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    try {
                        // A failed delete is logged and shown as a toast, and the file list is
                        // reloaded anyway.
                        FileSizeFormatter.forceDelete(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast(getString(R.string.error_common));
                    }
                    // Reloads the selected folder so the deleted file's row goes away.
                    presenter.loadAudioFiles(currentFile);
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    public final void confirmDeleteCate(FileCateBean cateBean){
        DialogBuilder.AlertDialogBuilder alertDialog = new DialogBuilder.AlertDialogBuilder(this);
        alertDialog.setTitle(R.string.tip)
                .setMessage(getString(R.string.confirm_delete,cateBean.getFile().getName()))
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    try {
                        // forceDelete is given the whole folder. The folder list is reloaded
                        // afterward even if it fails, and that selects the first folder again.
                        FileSizeFormatter.forceDelete(cateBean.getFile());
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast(getString(R.string.error_common));
                    }
                    presenter.loadMp3List();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    /**
     * index must be within cates, or the get calls throw IndexOutOfBoundsException. For example,
     * index 2 of four folders sets the checks to 0, 0, 1, 0, makes the third folder currentFile
     * and loads its files.
     */
    public final void selectCate(int index){
        if (cates.isEmpty()) return;
        for (int i=0;i<cates.size();i++){
            if (index == i){
                cates.get(i).setCheck(1);
            }else{
                cates.get(i).setCheck(0);
            }
        }
        cateAdapter.notifyDataSetChanged();
        File file = cates.get(index).getFile();
        currentFile = file;
        presenter.loadAudioFiles(file);
    }
}
