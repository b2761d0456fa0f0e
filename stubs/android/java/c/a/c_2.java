// Adapter over androidx.activity.OnBackPressedDispatcher, the field c.b.k.n.e.
package c.a;

import androidx.activity.OnBackPressedDispatcher;

public final class c_2 {

    public final OnBackPressedDispatcher dispatcher;

    public c_2(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** onBackPressed: with no callback registered, the activity's own back handling finishes it. */
    public void a() {
        dispatcher.onBackPressed();
    }
}
