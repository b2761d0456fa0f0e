// Adapter over com.google.gson.Gson.
package d.g.c;

import com.google.gson.Gson;

public final class j {

    public final Gson gson = new Gson();

    /** toJson. */
    public String a(Object src) {
        return gson.toJson(src);
    }

    /** fromJson. */
    public <T> T a(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
