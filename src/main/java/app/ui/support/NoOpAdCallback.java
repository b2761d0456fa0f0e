/*
 * Overrides only a(int) from d.g.b.a.a.b_2, with an empty body, so the errorCode it receives is
 * ignored.
 */
package app.ui.support;

public final class NoOpAdCallback extends d.g.b.a.a.b_2 {

    @Override
    public void a(final int errorCode) {

    }
}
