/*
 * Drives the publications adapter through the real MainActivity and asserts what each bound row
 * shows. Each test starts the activity fresh. The show helper then swaps in a new adapter built
 * from chosen contact, date and star values, with every other column fixed. It idles the main
 * looper so rows are laid out before the row, text, visibility and image helpers read them by
 * position.
 */
package com.garvolix.app;

import static java.util.Collections.nCopies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The very tall screen qualifier lets every bound row be laid out at once, so the getChildAt index
 * matches the adapter position in the helpers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class DesignDemoRecyclerAdapterTest {

    private static final long HOUR = 3600000L;
    /**
     * Title colour the assertions treat as highlighted styling; plain rows are only checked to
     * differ from it.
     */
    private static final int TEAL = Color.parseColor("#048284");

    private MainActivity activity;
    private RecyclerView recyclerView;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        recyclerView = activity.findViewById(R.id.rvPublicaciones);
    }

    /** Binds publications given as {contacto, fecha, estrellas} in the app's RecyclerView. */
    private void show(String[]... publications) {
        List<String> contacto = new ArrayList<>();
        List<String> fecha = new ArrayList<>();
        List<String> estrellas = new ArrayList<>();
        for (String[] publication : publications) {
            contacto.add(publication[0]);
            fecha.add(publication[1]);
            estrellas.add(publication[2]);
        }
        // The remaining columns are padded with nCopies so every list has as many entries as there
        // are publications.
        int n = publications.length;
        recyclerView.setAdapter(new DesignDemoRecyclerAdapter(nCopies(n, "Oferta y demanda"), contacto,
                fecha, nCopies(n, "apuntes"), nCopies(n, "La Paz"), nCopies(n, "Ejercicios resueltos."),
                estrellas, nCopies(n, "1"), nCopies(n, "ana@facultad.example")));
        // Without idling, the layout queued by setAdapter would not have run and getChildAt would
        // find no rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stored UTC date of a publication of the given age, as the adapter reckons it. */
    private static String aged(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Subtracts four hours on top of the age, matching the adapter's reckoning, so the adapter
        // should read an age of exactly millis; aged(0) is the current UTC time less four hours.
        return format.format(new Date(new Date().getTime() - 4 * HOUR - millis));
    }

    private View row(int position) {
        return recyclerView.getChildAt(position);
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private int visibility(int position, int id) {
        return row(position).findViewById(id).getVisibility();
    }

    private int image(int position, int id) {
        return shadowOf(((ImageView) row(position).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowShowsTitleCategoryBodyAndStars() {
        show(new String[]{"1001", aged(0), "2"});

        assertEquals("Oferta y demanda", text(0, R.id.tvpub_title));
        // The category is expected upper-cased: apuntes is given, APUNTES is shown.
        assertEquals("APUNTES", text(0, R.id.tvpub_catcity));
        assertEquals("Ejercicios resueltos.", text(0, R.id.tvpub_cuerpo));
        assertEquals(R.drawable.star_2, image(0, R.id.ivpub_estrellas));
    }

    @Test
    public void dateLabelFollowsTheAge() {
        show(new String[]{"1", aged(0), "1"}, new String[]{"1", aged(HOUR * 3 / 2), "1"},
                new String[]{"1", aged(HOUR * 11 / 2), "1"}, new String[]{"1", aged(30 * HOUR), "1"},
                new String[]{"1", "2020-03-07 09:05:00", "1"});

        assertEquals("Publicado hace un momento", text(0, R.id.tvpub_fecha));
        // Ages of one and a half and five and a half hours expect una hora and 5 horas, so partial
        // hours are expected to drop rather than round.
        assertEquals("Publicado hace una hora atras", text(1, R.id.tvpub_fecha));
        assertEquals("Publicado hace 5 horas atras", text(2, R.id.tvpub_fecha));
        assertEquals("Publicado hace un día atras", text(3, R.id.tvpub_fecha));
        // Thirty hours reads as one day, while a fixed past date is expected as an absolute day,
        // Spanish month name and hour:minute.
        assertEquals("Pub. el 07 Marzo 2020 a las 09:05", text(4, R.id.tvpub_fecha));

        // A date not in yyyy-MM-dd HH:mm:ss form is expected to show only a dash rather than fail
        // the bind.
        show(new String[]{"1", "07/03/2020", "1"});
        assertEquals("-", text(0, R.id.tvpub_fecha));
    }

    @Test
    public void contactZeroAndStarsZeroArePlainOthersHighlighted() {
        // Row 0 uses contact 0 and stars 0, the plain case; row 1 has both set, the highlighted
        // case.
        show(new String[]{"0", aged(0), "0"}, new String[]{"1002", aged(0), "3"});

        assertEquals(View.GONE, visibility(0, R.id.tvpub_dm));
        assertEquals(View.VISIBLE, visibility(0, R.id.tvpub_dm2));
        int basic = Integer.parseInt(text(0, R.id.tvViews));
        // Only a range is asserted for the views count, 11 to 98 for plain rows against 101 to 499
        // for highlighted ones, so the exact value is not pinned.
        assertTrue(basic >= 11 && basic <= 98);
        assertTrue(((TextView) row(0).findViewById(R.id.tvpub_title)).getCurrentTextColor() != TEAL);

        assertEquals(View.VISIBLE, visibility(1, R.id.tvpub_dm));
        assertEquals(View.GONE, visibility(1, R.id.tvpub_dm2));
        int premium = Integer.parseInt(text(1, R.id.tvViews));
        assertTrue(premium >= 101 && premium <= 499);
        assertEquals(TEAL, ((TextView) row(1).findViewById(R.id.tvpub_title)).getCurrentTextColor());
        assertEquals(R.drawable.imain_aviso, image(1, R.id.ivpub_call));
        assertEquals(R.drawable.borde_redondo_rosa,
                shadowOf(row(1).findViewById(R.id.etpub_contacto).getBackground()).getCreatedFromResId());
    }

    @Test
    public void reboundHolderTakesTheNewRowsStyling() {
        // Highlighted row first and plain row second, so rebinding each holder to the other
        // position tests both directions of the styling switch.
        show(new String[]{"1002", aged(0), "3"}, new String[]{"0", aged(0), "0"});
        DesignDemoRecyclerAdapter adapter = (DesignDemoRecyclerAdapter) recyclerView.getAdapter();
        View highlighted = row(0);
        View plain = row(1);

        // The contact "0" row's holder rebound to a row with a contact.
        adapter.bindViewHolder((DesignDemoRecyclerAdapter.ViewHolder) recyclerView.getChildViewHolder(plain), 0);
        // The plain holder must have its contact-dependent visibility flipped, not keep the state
        // from its earlier bind.
        assertEquals(View.VISIBLE, plain.findViewById(R.id.tvpub_dm).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.tvpub_dm2).getVisibility());

        // The highlighted row's holder rebound to a stars "0" row.
        adapter.bindViewHolder((DesignDemoRecyclerAdapter.ViewHolder) recyclerView.getChildViewHolder(highlighted), 1);
        // Every highlight applied by the earlier bind (colours, contact background and both
        // images) has to be cleared, not left over on the recycled holder.
        assertTrue(((TextView) highlighted.findViewById(R.id.tvpub_title)).getCurrentTextColor() != TEAL);
        assertTrue(((TextView) highlighted.findViewById(R.id.tvpub_cuerpo)).getCurrentTextColor() != TEAL);
        assertNull(highlighted.findViewById(R.id.etpub_contacto).getBackground());
        assertNull(((ImageView) highlighted.findViewById(R.id.ivpub_call)).getDrawable());
        assertNull(((ImageView) highlighted.findViewById(R.id.ivpub_estrellas)).getDrawable());
    }

    @Test
    public void externalStorageChoosesTheContactView() {
        // The storage state stays set until changed, and each show builds a new adapter, so the
        // second show sees the read-only state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        show(new String[]{"1001", aged(0), "1"});
        assertEquals(View.VISIBLE, visibility(0, R.id.etpub_contacto));
        assertEquals(View.GONE, visibility(0, R.id.tvCorreoElectronico));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        show(new String[]{"1001", aged(0), "1"});
        assertEquals(View.GONE, visibility(0, R.id.etpub_contacto));
        assertEquals(View.VISIBLE, visibility(0, R.id.tvCorreoElectronico));
    }

    @Test
    public void notesPdfOpensWithANetworkAndToastsWithout() {
        show(new String[]{"1001", aged(0), "1"}, new String[]{"1002", aged(0), "1"});

        row(1).findViewById(R.id.tvCorreoElectronico).performClick();
        // getNextStartedActivity consumes the intent, so the later null check sees only what the
        // second click started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The PDF address is expected to carry the clicked row's contact, 1002, not the other
        // row's.
        assertEquals("http://www.facultad.example/app/pdf/apunte-1002.pdf", intent.getDataString());

        // Clearing the active network sends the second click down the no-connection path, which is
        // expected to show a toast and start nothing.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        row(0).findViewById(R.id.tvCorreoElectronico).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No tienes conexión a Internet.", ShadowToast.getTextOfLatestToast());
    }
}
