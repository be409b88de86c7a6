package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.VideoLocalDirBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

/**
 * The downloaded videos. Downloads land in video/CATEGORY/COURSE/PART.EXT (VideoDownloadPresenter),
 * so each course folder is one entry, listed with the number of its finished videos.
 */
public class VideoLocalPresenter extends BasePresenter<VideoLocalView> {

    public VideoLocalPresenter(Activity activity, VideoLocalView view) {
        super(activity, view);
    }

    /**
     * The course folders of every category, read off the main thread.
     */
    public void loadDirs() {
        Observable.create((ObservableOnSubscribe<List<File>>) e -> {
            List<File> dirs = new ArrayList<>();
            for (File cate : listDirs(CacheDirs.getDir(activity, "video"))) {
                dirs.addAll(listDirs(cate));
            }
            e.onNext(dirs);
        }).compose(SchedulerTransformer.applySchedulers()).subscribe(new RxObserver<List<File>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(List<File> dirs) {
                view.onFilesLoaded(dirs);
            }
        });
    }

    /**
     * Shows one course folder in the list.
     */
    public void addFile(File dir) {
        VideoLocalDirBean bean = new VideoLocalDirBean();
        bean.setScoreDir(dir);
        bean.setCount(listVideos(dir).size());
        view.onDirsLoaded(Collections.singletonList(bean));
    }

    /**
     * Opens the folder's videos, in name order.
     */
    public void loadFiles(File dir) {
        view.openDirectory(dir.getName(), listVideos(dir));
    }

    private static List<File> listDirs(File dir) {
        File[] dirs = dir.listFiles(File::isDirectory);
        if (dirs == null) {
            return Collections.emptyList();
        }
        Arrays.sort(dirs);
        return Arrays.asList(dirs);
    }

    /**
     * The finished videos: a download still under way or stopped is kept as a ".tmp" part.
     */
    private static List<File> listVideos(File dir) {
        File[] files = dir.listFiles(file -> file.isFile() && !file.getName().endsWith(".tmp"));
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files);
        return new ArrayList<>(Arrays.asList(files));
    }
}
