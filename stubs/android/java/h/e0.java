// Retrofit stand-in (no served Retrofit reads the h.k0 annotations): builds each request of an
// API interface from its annotations, runs it on the OkHttp client and hands the converted answer
// to the callback on the callback executor.
package h;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executor;

import f.z;

import h.k0.a_2;
import h.k0.c_2;
import h.k0.e_2;
import h.k0.f_2;
import h.k0.i;
import h.k0.j;
import h.k0.m;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class e0 {

    public final z client;
    public final HttpUrl baseUrl;
    /** Converter factories (h.h_2), asked in order. */
    public final List<h_2> converters;
    public final Executor callbackExecutor;

    /**
     * Unlike Retrofit, which uses call adapter factories to allow other return types and, with
     * validateEagerly, checks every interface method inside create, this stub ignores both
     * arguments, so every method must return a call type with one type argument.
     */
    public e0(z client, HttpUrl baseUrl, List converters, List adapters, Executor callbackExecutor,
              boolean validateEagerly) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.converters = converters;
        this.callbackExecutor = callbackExecutor;
    }

    /** create: each method of the interface returns a call (h.b_2) for its request. */
    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service) {
        // Default methods of the interface are sent as requests here too, while Retrofit runs
        // their bodies.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? method.invoke(this, args)
                        : new OkHttpCall<>(client.client.newCall(request(method, args)),
                        ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0]));
    }

    public Request request(Method method, Object[] args) {
        Request.Builder request = new Request.Builder();
        String httpMethod = null;
        HttpUrl url = null;
        boolean formEncoded = false;
        for (Annotation annotation : method.getAnnotations()) {
            if (annotation instanceof j) {
                for (String header : ((j) annotation).value()) {
                    int colon = header.indexOf(':');
                    request.addHeader(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
                }
            } else if (annotation instanceof m) {
                httpMethod = "POST";
                url = baseUrl.resolve(((m) annotation).value());
            } else if (annotation instanceof f_2) {
                httpMethod = "GET";
            } else if (annotation instanceof e_2) {
                formEncoded = true;
            }
        }
        RequestBody body = null;
        FormBody.Builder form = new FormBody.Builder();
        Annotation[][] parameters = method.getParameterAnnotations();
        for (int p = 0; p < parameters.length; p++) {
            for (Annotation annotation : parameters[p]) {
                if (annotation instanceof h.k0.v) {
                    url = baseUrl.resolve((String) args[p]);
                } else if (annotation instanceof i) {
                    request.addHeader(((i) annotation).value(), String.valueOf(args[p]));
                } else if (annotation instanceof c_2) {
                    form.add(((c_2) annotation).value(), String.valueOf(args[p]));
                } else if (annotation instanceof a_2) {
                    for (h_2 converter : converters) {
                        if ((body = converter.c(args[p])) != null) break;
                    }
                }
            }
        }
        if (formEncoded) {
            body = form.build();
        }
        if (url == null) {
            throw new IllegalArgumentException("No URL for " + method.getName());
        }
        return request.url(url).method(httpMethod, body).build();
    }

    public Object convert(Type type, ResponseBody body) throws IOException {
        for (h_2 converter : converters) {
            if (converter.b(type)) {
                return converter.a(type, body);
            }
        }
        throw new IllegalArgumentException("No converter for " + type);
    }

    /** Runs one request; a non-2xx answer is a response without a body. */
    public final class OkHttpCall<T> implements b_2<T> {

        public final okhttp3.Call call;
        public final Type type;

        OkHttpCall(okhttp3.Call call, Type type) {
            this.call = call;
            this.type = type;
        }

        @Override
        public void a(final d_2<T> callback) {
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call okCall, IOException e) {
                    callbackExecutor.execute(() -> callback.a(OkHttpCall.this, e));
                }

                @Override
                @SuppressWarnings("unchecked")
                public void onResponse(okhttp3.Call okCall, Response raw) {
                    d0<T> response;
                    try (ResponseBody body = raw.body()) {
                        // Read whole here, so the callback never reads from the network.
                        ResponseBody buffered = ResponseBody.create(body.contentType(), body.bytes());
                        // A non-2xx body is dropped here, while Retrofit keeps it on the response
                        // as its error body.
                        response = new d0<>(raw.code(), raw.isSuccessful() ? (T) convert(type, buffered) : null);
                    } catch (Exception e) {
                        callbackExecutor.execute(() -> callback.a(OkHttpCall.this, e));
                        return;
                    }
                    callbackExecutor.execute(() -> callback.a(OkHttpCall.this, response));
                }
            });
        }

        @Override
        public void cancel() {
            call.cancel();
        }
    }
}
