// Retrofit stand-in: the built-in converters; an f.g0 answer is the raw body.
package h;

import java.lang.reflect.Type;

import f.g0;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class a_2 implements h_2 {

    @Override
    public boolean b(Type type) {
        return type == g0.class;
    }

    @Override
    public Object a(Type type, ResponseBody body) {
        return new g0(body);
    }

    @Override
    public RequestBody c(Object value) {
        return null;
    }
}
