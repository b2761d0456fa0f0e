// Retrofit stand-in: Call, one request of an API interface.
package h;

public interface b_2<T> {

    /** enqueue: runs the request and answers the callback on the callback executor. */
    void a(d_2<T> callback);

    void cancel();
}
