package unnamed;

import java.io.File;
import java.util.List;

/**
 * The PDF screen's view: the categories, a category's files, whether the cloud disk holds a PDF
 * already (hasCollect) and that its old copy is gone (onOpenFile), which both lead to the upload.
 */
public interface PdfFileView extends ActivityView {

    void showProgress(String tip);

    void hideProgress();

    void onFileListLoaded(List<File> fileArr);

    void onFileDeleteRequest(File targetFile, Boolean hasCollect);

    void onOpenFile(File file);

    void onFilesRefreshed(List<File> dirArr);

    void showNoPermissionMessage();
}
