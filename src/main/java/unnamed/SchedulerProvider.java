package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider {

    /**
     * For blocking work (files, uploads) off the main thread.
     */
    public static Scheduler background() {
        return Schedulers.io();
    }
}
