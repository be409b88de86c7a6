/*
 * Lazily created singleton wrapping a Retrofit MsgApi for message categories, message pages and
 * unread status. Each call signs the request with the current millisecond timestamp and with
 * FileHashUtils.hash of that timestamp joined to a fixed string. It then applies
 * SchedulerTransformer.applySchedulers and subscribes the caller's observer.
 */
package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.MsgBean;
import com.fenvezo.cyvador.bean.MsgCateBean;

import java.util.List;
import java.util.Map;

public class MessageRepository {

    public static MessageRepository instance;

    public MsgApi api;

    public static MessageRepository getInstance() {
        if(null==instance){
            instance = new MessageRepository();
        }
        return instance;
    }

    public MessageRepository(){
        api = RetrofitClient.getRetrofit().create(MsgApi.class);
    }

    public void fetchMsgCates(ResultObserver<ResultBean<List<MsgCateBean>>> responseObserver){
        long ts = System.currentTimeMillis();
        // The hash is recomputed on each call, so the timestamp and its signature always match.
        String secret = FileHashUtils.hash(String.valueOf(ts).concat(",SIGN_KEY_PLACEHOLDER,"));
        api.getMsgCategories(ts,secret)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(responseObserver);
    }

    public void fetchMsgs(ResultObserver<ResultBean<List<MsgBean>>> responseObserver,  int category,int pageNum){
        long ts = System.currentTimeMillis();
        String secret = FileHashUtils.hash(String.valueOf(ts).concat(",SIGN_KEY_PLACEHOLDER,"));
        // Pages hold 20 messages: pageNum 0 starts at offset 0, and pageNum 3 starts at offset 60.
        api.getMsgList(ts,secret,category,20 * pageNum,20)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(responseObserver);
    }

    public void fetchUnreadCount(ResultObserver<ResultBean<Map>> responseObserver){
        long ts = System.currentTimeMillis();
        String secret = FileHashUtils.hash(String.valueOf(ts).concat(",SIGN_KEY_PLACEHOLDER,"));
        api.getMsgStatus(ts,secret)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(responseObserver);
    }


}
