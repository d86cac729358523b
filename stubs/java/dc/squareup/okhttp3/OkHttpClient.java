// Stand-in for DCloud's copy of OkHttp (not served): hands on to the real okhttp3.
package dc.squareup.okhttp3;

public class OkHttpClient {
    private final okhttp3.OkHttpClient real = new okhttp3.OkHttpClient();

    public Call newCall(Request request) {
        return new Call(real.newCall(request.real));
    }
}
