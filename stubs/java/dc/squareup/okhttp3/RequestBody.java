// Stand-in for DCloud's copy of OkHttp (not served): hands on to the real okhttp3.
package dc.squareup.okhttp3;

public final class RequestBody {
    final okhttp3.RequestBody real;

    private RequestBody(okhttp3.RequestBody real) {
        this.real = real;
    }

    public static RequestBody create(MediaType contentType, String content) {
        return new RequestBody(okhttp3.RequestBody.create(content, contentType == null ? null : contentType.real));
    }
}
