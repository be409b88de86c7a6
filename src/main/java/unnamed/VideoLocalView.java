package unnamed;

import com.fenvezo.cyvador.bean.VideoLocalDirBean;

import java.io.File;
import java.util.List;

/**
 * View of the downloaded videos' folders (VideoLocalActivity).
 */
public interface VideoLocalView extends ActivityView {

    /**
     * The course folders found; the screen hands each back to the presenter's addFile.
     */
    void onFilesLoaded(List<File> files);

    void onDirsLoaded(List<VideoLocalDirBean> beans);

    /**
     * A folder's videos, to open in the folder's screen.
     */
    void openDirectory(String cateName, List<File> files);
}
