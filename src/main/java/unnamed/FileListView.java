/*
 * Callbacks a presenter uses to show file lists, one file, a checked state or the empty state.
 */
package unnamed;

import java.io.File;
import java.util.List;

public interface FileListView extends ActivityView {
    void showFiles(List<File> list);

    void setFileChecked(File file, Boolean bool);

    void showFile(File file);

    void showEmpty();

    void showFilesList(List<File> list);
}
