// Stand-in for DCloud's copy of OkHttp (not served): hands on to the real okhttp3.
package dc.squareup.okhttp3;

import java.io.IOException;

public final class Call {
    private final okhttp3.Call real;

    Call(okhttp3.Call real) {
        this.real = real;
    }

    public Response execute() throws IOException {
        return new Response(real.execute());
    }
}
