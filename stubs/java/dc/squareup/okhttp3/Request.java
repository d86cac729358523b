// Stand-in for DCloud's copy of OkHttp (not served): hands on to the real okhttp3.
package dc.squareup.okhttp3;

public final class Request {
    final okhttp3.Request real;

    private Request(okhttp3.Request real) {
        this.real = real;
    }

    /**
     * Offers only url, post and header, while OkHttp's Request.Builder also has get, addHeader,
     * method and more.
     */
    public static class Builder {
        private final okhttp3.Request.Builder real = new okhttp3.Request.Builder();

        public Builder url(String url) {
            real.url(url);
            return this;
        }

        public Builder post(RequestBody body) {
            real.post(body.real);
            return this;
        }

        public Builder header(String name, String value) {
            real.header(name, value);
            return this;
        }

        public Request build() {
            return new Request(real.build());
        }
    }
}
