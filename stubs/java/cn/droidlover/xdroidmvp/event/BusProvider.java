// Stand-in for XDroidMvp's BusProvider: one process-wide bus delivering CommonEvents to views.
package cn.droidlover.xdroidmvp.event;

import android.os.Handler;
import android.os.Looper;

import cn.droidlover.xdroidmvp.mvp.IView;

import java.util.concurrent.CopyOnWriteArrayList;

public class BusProvider {

    private static final IBus BUS = new IBus() {

        // Iteration works on a snapshot, so receivers may unregister while handling an event.
        private final CopyOnWriteArrayList<IView> receivers = new CopyOnWriteArrayList<>();

        @Override
        public void register(Object receiver) {
            if (receiver instanceof IView) {
                receivers.addIfAbsent((IView) receiver);
            }
        }

        @Override
        public void unregister(Object receiver) {
            receivers.remove(receiver);
        }

        @Override
        public void post(Object event) {
            if (!(event instanceof CommonEvent)) {
                return;
            }
            final CommonEvent commonEvent = (CommonEvent) event;
            Runnable deliver = new Runnable() {
                @Override
                public void run() {
                    for (IView receiver : receivers) {
                        receiver.onMessageEvent(commonEvent);
                    }
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                deliver.run();
            } else {
                new Handler(Looper.getMainLooper()).post(deliver);
            }
        }
    };

    public static IBus getBus() {
        return BUS;
    }
}
