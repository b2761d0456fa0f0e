// Adapter over okhttp3.ResponseBody.
package f;

import g.h_2;

import okhttp3.ResponseBody;

public final class g0 {

    public final ResponseBody body;

    public g0(ResponseBody body) {
        this.body = body;
    }

    /** source. */
    public h_2 i() {
        return new h_2(body.source());
    }
}
