// Retrofit stand-in: Converter.Factory, between Java values and HTTP bodies.
package h;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface h_2 {

    /** Whether this factory converts answers into the given type. */
    boolean b(Type type);

    /** The answer's body as the given type. */
    Object a(Type type, ResponseBody body) throws IOException;

    /** A @Body value as a request body, or null when this factory does not write it. */
    RequestBody c(Object value);
}
