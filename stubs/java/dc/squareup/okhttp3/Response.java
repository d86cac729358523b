// Stand-in for DCloud's copy of OkHttp (not served): hands on to the real okhttp3.
package dc.squareup.okhttp3;

public final class Response implements java.io.Closeable {
    private final okhttp3.Response real;

    Response(okhttp3.Response real) {
        this.real = real;
    }

    public boolean isSuccessful() {
        return real.isSuccessful();
    }

    public okhttp3.ResponseBody body() {
        return real.body();
    }

    @Override
    public void close() {
        real.close();
    }
}
