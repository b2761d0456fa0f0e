// Retrofit stand-in: Response, an HTTP answer with its converted body.
package h;

public final class d0<T> {

    public final int code;
    /** The converted body; null for a non-2xx answer. */
    public final T b;

    /**
     * Unlike Retrofit's Response, this keeps no error body.
     */
    public d0(int code, T b) {
        this.code = code;
        this.b = b;
    }

    /** isSuccessful. */
    public boolean a() {
        return code >= 200 && code < 300;
    }
}
