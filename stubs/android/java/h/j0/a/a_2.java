// Retrofit stand-in: the Gson converter factory, JSON bodies both ways.
package h.j0.a;

import java.io.IOException;
import java.lang.reflect.Type;

import com.google.gson.Gson;

import h.h_2;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class a_2 implements h_2 {

    public final Gson gson;

    public a_2(Gson gson) {
        this.gson = gson;
    }

    @Override
    public boolean b(Type type) {
        // Only plain classes are accepted here, while Retrofit's Gson factory also converts
        // generic types such as List<T>.
        return type instanceof Class;
    }

    @Override
    public Object a(Type type, ResponseBody body) throws IOException {
        return gson.fromJson(body.string(), (Class<?>) type);
    }

    @Override
    public RequestBody c(Object value) {
        return RequestBody.create(MediaType.get("application/json; charset=UTF-8"), gson.toJson(value));
    }
}
