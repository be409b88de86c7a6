package unnamed;

import com.fenvezo.cyvador.bean.ScoreDirBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The local score screen's view. UploadPresenter calls it by its own names, each of which hands
 * on to the screen's: the category folders, a category's score folders, a folder's pages for the
 * previewer, whether the cloud disk holds a folder already (onFileDeleted) and that its old copy
 * is gone (onFolderDeleted), which both lead to the upload, and the loading dialog, which the
 * upload updates from its worker thread.
 */
public interface FileView extends ActivityView {

    void onFilesLoaded(List<File> files);

    void onScoreDirsLoaded(List<ScoreDirBean> scoreDirs);

    /**
     * isCategory: the cloud disk holds the folder already.
     */
    void onDeleteRequest(File file, Boolean isCategory);

    void onPreview(ArrayList<File> files);

    void onUploadResult(String message);

    void runIfReady();

    void onFileClick(File file);

    void onError();

    /**
     * The uploaded folder is recorded on the cloud disk.
     */
    void onUploadSubmitted();

    default void showDirectories(List<File> files) {
        onFilesLoaded(files);
    }

    default void showScoreDirs(List<ScoreDirBean> scoreDirs) {
        onScoreDirsLoaded(scoreDirs);
    }

    default void showFiles(ArrayList<File> files) {
        onPreview(files);
    }

    default void onFileDeleted(File file, Boolean result) {
        onDeleteRequest(file, result);
    }

    default void onFolderDeleted(File file) {
        onFileClick(file);
    }

    @Override
    default void showLoading(String message) {
        onUploadResult(message);
    }

    @Override
    default void hideLoading() {
        runIfReady();
    }
}
