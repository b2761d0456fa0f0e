// Retrofit stand-in: the built-in converters; an okhttp3.ResponseBody answer is the raw body.
package h;

import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class a_2 implements h_2 {

    @Override
    public boolean b(Type type) {
        return type == ResponseBody.class;
    }

    @Override
    public Object a(Type type, ResponseBody body) {
        return body;
    }

    @Override
    public RequestBody c(Object value) {
        // Retrofit passes a RequestBody through; this never does.
        return null;
    }
}
