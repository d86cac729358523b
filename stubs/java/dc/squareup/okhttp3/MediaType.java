// Stand-in for DCloud's copy of OkHttp (not served): hands on to the real okhttp3.
package dc.squareup.okhttp3;

public final class MediaType {
    final okhttp3.MediaType real;

    private MediaType(okhttp3.MediaType real) {
        this.real = real;
    }

    public static MediaType parse(String string) {
        okhttp3.MediaType real = okhttp3.MediaType.parse(string);
        return real == null ? null : new MediaType(real);
    }
}
