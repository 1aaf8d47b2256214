// Stand-in for the maker's RxJava helper: runs doBackground off the main thread and accept on it.
package stark.common.basic.utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxUtil {

    public interface Callback<T> {
        void doBackground(ObservableEmitter<T> emitter);

        void accept(T t);
    }

    /** A failed or null result reaches accept as null. */
    public static <T> void create(Callback<T> callback) {
        Observable.<T>create(callback::doBackground)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback::accept, e -> callback.accept(null));
    }
}
