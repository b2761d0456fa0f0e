// Adapter over okhttp3.HttpUrl.
package f;

import java.util.List;

import okhttp3.HttpUrl;

public final class v {

    /** The parser: v.l.b(url). */
    public static final a_2 l = new a_2();

    public final HttpUrl url;
    /** pathSegments: the last one is "" when the URL ends in a slash. */
    public final List<String> g;

    public v(HttpUrl url) {
        this.url = url;
        this.g = url.pathSegments();
    }

    @Override
    public String toString() {
        return url.toString();
    }

    public static final class a_2 {
        /** HttpUrl.get: throws IllegalArgumentException for a URL that is not http or https. */
        public v b(String url) {
            return new v(HttpUrl.get(url));
        }
    }
}
