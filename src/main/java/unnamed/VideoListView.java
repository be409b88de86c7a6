/*
 * View callback that receives the list of video items to display.
 */
package unnamed;

import com.fenvezo.cyvador.bean.VideoDetailBean;

import java.util.List;

public interface VideoListView extends ActivityView {
    void showVideos(List<VideoDetailBean.VideoItemBean> list);
}
