// Retrofit stand-in: Utils.
package h;

public final class i0 {

    /** checkNotNull. */
    public static <T> T a(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
