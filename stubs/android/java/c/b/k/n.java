// Adapter over androidx.appcompat.app.AppCompatActivity, under the short name the screens extend.
package c.b.k;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import c.a.c_2;

public class n extends AppCompatActivity {

    /** The default back handling, for screens that override onBackPressed without super. */
    public final c_2 e = new c_2(getOnBackPressedDispatcher());

    /** setSupportActionBar. */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar. */
    public a_2 m() {
        return new a_2(getSupportActionBar());
    }

    @Override
    public boolean onSupportNavigateUp() {
        return q();
    }

    /** onSupportNavigateUp, overridden by the screens. */
    public boolean q() {
        return super.onSupportNavigateUp();
    }
}
