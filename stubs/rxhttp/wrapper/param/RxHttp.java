// Small replacement for RxHttp's generated class (not served here): POSTs the form with OkHttp to the system
// property api.baseUrl (by default this machine) plus url, off the main thread; Gson maps the reply.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RxHttp {
    private static final OkHttpClient client = new OkHttpClient();
    private final FormBody.Builder form = new FormBody.Builder();
    private final String url;

    private RxHttp(String url) {
        this.url = System.getProperty("api.baseUrl", "http://127.0.0.1:8080/") + url;
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(url);
    }

    public RxHttp add(String key, String value) {
        form.add(key, value);
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(
                client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute().body().string(), type))
                .subscribeOn(Schedulers.io());
    }
}
