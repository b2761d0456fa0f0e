// Retrofit stand-in: Callback.
package h;

public interface d_2<T> {

    /** onResponse, for any HTTP answer. */
    void a(b_2<T> call, d0<T> response);

    /** onFailure: the request failed or its answer could not be converted. */
    void a(b_2<T> call, Throwable t);
}
