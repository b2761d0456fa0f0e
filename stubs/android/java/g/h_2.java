// Adapter over okio.BufferedSource.
package g;

import java.io.InputStream;

import okio.BufferedSource;

public final class h_2 {

    public final BufferedSource source;

    public h_2(BufferedSource source) {
        this.source = source;
    }

    /** inputStream. */
    public InputStream f() {
        return source.inputStream();
    }
}
