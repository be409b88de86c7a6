/*
 * Connects a score list view to AudioApi requests and to DownloadUtil downloads of score images
 * and PDFs. Each request callback registers its Disposable with addDisposable and drives the
 * view's loading indicator, messages and result callbacks. downloadPics and checkPicsDownloaded
 * build the same local paths, so the check finds what the download wrote. For type 0 the path is
 * cate/name/fileName under a "score" directory; for other types it is cate/fileName under a "pdf"
 * directory. loadDiskScores keeps its paging state in pageNum between calls.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.DiskScoreBean;
import com.fenvezo.cyvador.bean.DiskScorePicBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.Disposable;

public class DiskScorePresenter extends BasePresenter<DiskScoreListView> {
    /**
     * Next page to request when loadDiskScores continues; only a successful load moves it.
     */
    public int pageNum;

    public DiskScorePresenter(Activity context, DiskScoreListView baseView) {
        super(context, baseView);
    }

    /**
     * 删除曲谱
     */
    public void deleteScore(final DiskScoreBean bean, int type) {
        // A null bean returns before the loading indicator is shown.
        if (null == bean) {
            return;
        }
        final String name = bean.getName();
        view.showLoading(null);

        // The request issued is AudioApi.deleteScore with type, category and name. On success the
        // view gets the bean's name through onDeleted.
        LoadingObserver<Object> observer = new LoadingObserver<Object>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailure(int code) {
                // On failure a message is shown and the indicator hidden; onDeleted is not called.
                view.showMessage(activity.getString(R.string.load_video_failed));
                view.hideLoading();
            }

            @Override
            public void onSuccess(Object info) {
                view.hideLoading();
                view.onDeleted(name);
            }
        };
        AudioApi.getInstance().deleteScore(observer, type, bean.getCate
            (), bean.getName());
    }

    /**
     * 下载图片
     */
    public void downloadPics(List<DiskScorePicBean> images, int type) {
        if (null == images || images.isEmpty()) {
            return;
        }
        view.showLoading(null);
        // Type 0 keeps the score name as a folder level, and any other type leaves it out. For
        // example, cate "a", name "b" and file "1.jpg" give score/a/b/1.jpg versus pdf/a/1.jpg.
        if(type == 0) {
            File imgDir = CacheDirs.getDir(activity, "score");
            String url, key;
            for (DiskScorePicBean image : images) {
                url = image.getUrl();
                key = image.getCate()
                    .concat(File.separator).concat(image.getName()).concat(File.separator)
                    .concat(image.getFileName());
                File imgFile = new File(imgDir, key);
                // A download starts for each file whose DownloadUtil status for this URL and path
                // isn't 5; files with status 5 are skipped.
                if (5 != DownloadUtil.getStatus(url,
                    imgFile.getAbsolutePath())) {
                    DownloadUtil.download(url, imgFile.getAbsolutePath());
                }
            }
        } else {
            File imgDir = CacheDirs.getDir(activity, "pdf");
            String url, key;
            for (DiskScorePicBean image : images) {
                url = image.getUrl();
                key = image.getCate()
                    .concat(File.separator).concat(image.getFileName());
                File imgFile = new File(imgDir, key);
                if (5 != DownloadUtil.getStatus(url,
                    imgFile.getAbsolutePath())) {
                    DownloadUtil.download(url, imgFile.getAbsolutePath());
                }
            }
        }
    }

    /**
     * 加载本地曲谱
     */
    public void loadDiskScores(final int mode, final String cate, int type) {
        // A mode of 0 restarts from page 0. Any other value continues from this.pageNum, which the
        // last successful load advanced.
        final int curPageNum = 0 == mode ? 0 : this.pageNum;
        LoadingObserver<List<DiskScoreBean>> observer = new LoadingObserver<List<DiskScoreBean>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailure(int code) {
                // On failure the page number stays unchanged, so a retry with the same mode asks
                // for the same page again.
                view.showMessage(activity.getString(R.string.load_video_failed));
                view.finishLoad();
            }

            @Override
            public void onSuccess(List<DiskScoreBean> info) {
                // For example, with pageNum 2 and a nonzero mode, page 2 is requested and success
                // sets pageNum to 3. Mode 0 requests page 0 and sets it to 1.
                DiskScorePresenter.this.pageNum=curPageNum+1;
                // A null result becomes an empty list. The view receives the caller's mode, not
                // curPageNum.
                if (null == info)
                    info = new ArrayList<>();
                view.showScores(mode, info);
                view.finishLoad();
            }
        };
        // The page sent is curPageNum, fixed when the call is made, so a second call made before
        // the first returns requests the same page.
        AudioApi.getInstance().getLocalScore(observer, type, cate, curPageNum);
    }

    /**
     * 曲谱图片列表
     */
    public void loadScorePics(final DiskScoreBean item, final boolean preview, int type) {
        // item must be non-null. preview is passed to the view unchanged.
        view.showLoading(null);
        LoadingObserver<List<DiskScorePicBean>> observer = new LoadingObserver<List<DiskScorePicBean>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailure(int code) {
                // On failure only the indicator is hidden; the view gets no message and no picture
                // list.
                view.hideLoading();
            }

            @Override
            public void onSuccess(List<DiskScorePicBean> info) {
                if (null == info)
                    info = new ArrayList<>();
                view.showScorePics(info, preview);
                view.hideLoading();
            }
        };
        AudioApi.getInstance().getScoreImage(observer, type, item.getCate
            (), item.getName());
    }

    /**
     * 检查图片是否下载完成
     */
    public boolean checkPicsDownloaded(List<DiskScorePicBean> images, int type) {
        // A null or empty list counts as downloaded and opens nothing.
        if (null == images || images.isEmpty()) {
            return true;
        }
        boolean isCmpl = false;
        String url, key;
        File imgDir;
        if(type == 0) {
             imgDir = CacheDirs.getDir(activity, "score");
            for (DiskScorePicBean image : images) {
                url = image.getUrl();
                key = image.getCate()
                    .concat(File.separator).concat(image
                    .getName()).concat(File.separator)
                    .concat(image.getFileName());
                File imgFile = new File(imgDir, key);
                // Stops at the first file whose status isn't 5, so the result is true only when
                // every file has status 5. For example, if the second of three images isn't 5,
                // only two are checked and false is returned.
                if (5 != DownloadUtil.getStatus(url,
                    imgFile.getAbsolutePath())) {
                    isCmpl = false;
                    break;
                } else {
                    isCmpl = true;
                }
            }
        } else {
             imgDir = CacheDirs.getDir(activity, "pdf");
            for (DiskScorePicBean image : images) {
                url = image.getUrl();
                key = image.getCate()
                    .concat(File.separator).concat(image.getFileName());
                File imgFile = new File(imgDir, key);
                if (5 != DownloadUtil.getStatus(url,
                    imgFile.getAbsolutePath())) {
                    isCmpl = false;
                    break;
                } else {
                    isCmpl = true;
                }
            }
        }

        // When every file is done and type is 1, the PDF viewer opens on the first item's file.
        // Type 0 and other types only return the flag.
        if (isCmpl && 1 == type) {
            key = images.get(0).getCate()
                .concat(File.separator).concat(images.get(0).getFileName());
            File pdfFile = new File(imgDir, key);
            RouterManager
                .getInstance()
                .build("/app/pdf_view")
                .withSerializable("mPdfFile",pdfFile)
                .withTransition(R.anim.anim_activity_push_bottom_in, R.anim.anim_activity_no_move)
                .navigation(activity);
        }

        return isCmpl;
    }
}
