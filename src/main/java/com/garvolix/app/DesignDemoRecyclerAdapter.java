/*
 * Binds rows of listings to a RecyclerView. Nine string lists are read in parallel by row
 * position, and a row's parts come from the same index in each list. For each row,
 * onBindViewHolder turns the stored timestamp into a relative or absolute Spanish label. It then
 * picks which contact views show from the contact value and the external storage state. It also
 * chooses a plain or highlighted style and a random view count from the stars value, and makes the
 * email text open a PDF URL when a network is connected.
 */
package com.garvolix.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DesignDemoRecyclerAdapter extends RecyclerView.Adapter<DesignDemoRecyclerAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Parallel lists: the element at index i of every list describes the same row, so each list
     * must have at least as many elements as pub_titulo.
     */
    private List<String> pub_titulo;
    private List<String> pub_contacto;
    private List<String> pub_fecha;
    private List<String> pub_categoria;
    private List<String> pub_ciudad;
    private List<String> pub_cuerpo;
    private List<String> pub_estrellas;
    private List<String> pub_dm;
    private List<String> pub_correo;
    /**
     * Overwritten on every bind with the values of the row bound most recently, not the row the
     * user is looking at.
     */
    String num_contacto;
    String setPub_fecha;
    String correo_actual;
    int id_now;
    int id_actual;
    ViewHolder viewHolderGLOBAL;

    /**
     * Stores each list reference as passed; nothing here checks that the lists are the same
     * length.
     */
    DesignDemoRecyclerAdapter(List<String> pub_titulo_, List<String> pub_contacto_, List<String> pub_fecha_,
                                     List<String> pub_categoria_, List<String> pub_ciudad_,
                              List<String>  pub_cuerpo_, List<String> pub_estrellas_, List<String> pub_dm_,
                              List<String> pub_correo_) {

        pub_titulo = pub_titulo_;
        pub_contacto = pub_contacto_;
        pub_fecha = pub_fecha_;
        pub_categoria = pub_categoria_;
        pub_ciudad = pub_ciudad_;
        pub_cuerpo = pub_cuerpo_;
        pub_estrellas = pub_estrellas_;
        pub_dm = pub_dm_;
        pub_correo = pub_correo_;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View v = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.list_row, viewGroup, false);



        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolderGLOBAL = viewHolder;
        viewHolder.tvpub_title.setText(pub_titulo.get(position));
        num_contacto = pub_contacto.get(position);
        correo_actual = pub_correo.get(position);
        id_actual = position;
        viewHolder.ivpub_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });



        // MOSTRAR LA FECHA DE LA PUBLICACION
        Date date = null;
        // The pattern and UTC zone must match how timestamps are stored; a text that does not fit
        // throws ParseException and leaves date null.
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = df.parse(pub_fecha.get(position));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A date that does not parse gets the label "-".
        long fechaCreated = date != null ? date.getTime() : 0;
        setPub_fecha = "-";
        // Current time minus four hours (14,400,000 ms), so resto_times is the elapsed
        // milliseconds measured against that shifted clock.
        long restar = new Date().getTime() - (3600000 * 4);
        long resto_times = restar - fechaCreated;
        // These are independent ifs, not else-ifs, so every threshold passed overwrites the label
        // and the largest one wins; e.g. 9,000,000 ms (2.5 h) passes 7,200,000 but not 10,800,000,
        // giving the 2-hour label.
        if (resto_times < 3500000) {
            setPub_fecha = "Publicado hace un momento";
        }
        if (resto_times > 3600000) {
            setPub_fecha = "Publicado hace una hora atras";
        }
        if (resto_times > 7200000) {
            setPub_fecha = "Publicado hace 2 horas atras";
        }
        if (resto_times > 10800000) {
            setPub_fecha = "Publicado hace 3 horas atras";
        }
        if (resto_times > 14400000) {
            setPub_fecha = "Publicado hace 4 horas atras";
        }
        if (resto_times > 18000000) {
            setPub_fecha = "Publicado hace 5 horas atras";
        }
        if (resto_times > 21600000) {
            setPub_fecha = "Publicado hace 6 horas atras";
        }
        if (resto_times > 25200000) {
            setPub_fecha = "Publicado hace 7 horas atras";
        }
        if (resto_times > 28800000) {
            setPub_fecha = "Publicado hace 8 horas atras";
        }
        if (resto_times > 32400000) {
            setPub_fecha = "Publicado hace 9 horas atras";
        }
        if (resto_times > 36000000) {
            setPub_fecha = "Publicado hace 10 horas atras";
        }
        if (resto_times > 39600000) {
            setPub_fecha = "Publicado hace 11 horas atras";
        }
        if (resto_times > 43200000) {
            setPub_fecha = "Publicado hace 12 horas atras";
        }
        if (resto_times > (3600000 * 13)) {
            setPub_fecha = "Publicado hace 13 horas atras";
        }
        if (resto_times > (3600000 * 14)) {
            setPub_fecha = "Publicado hace 14 horas atras";
        }
        if (resto_times > (3600000 * 15)) {
            setPub_fecha = "Publicado hace 15 horas atras";
        }
        if (resto_times > (3600000 * 16)) {
            setPub_fecha = "Publicado hace 16 horas atras";
        }

        if (resto_times > (3600000 * 17)) {
            setPub_fecha = "Publicado hace 17 horas atras";
        }
        if (resto_times > (3600000 * 18)) {
            setPub_fecha = "Publicado hace 18 horas atras";
        }
        if (resto_times > (3600000 * 19)) {
            setPub_fecha = "Publicado hace 19 horas atras";
        }
        if (resto_times > (3600000 * 20)) {
            setPub_fecha = "Publicado hace 20 horas atras";
        }
        // 86,400,000 ms is 24 hours; from 20 to 24 hours the 20-hour label stays.
        if (resto_times > 86400000) {
            setPub_fecha = "Publicado hace un día atras";
        }

        // Past 172,800,000 ms (48 hours) the label switches to an absolute date read from fixed
        // character positions: day at 8–10, month at 5–7 (named by retornarMes), year at 0–4 and
        // HH:mm at 11–16, so it relies on the zero-padded yyyy-MM-dd HH:mm:ss layout.
        if (date != null && resto_times > (86400000 * 2)) {
            setPub_fecha = "Pub. el " + pub_fecha.get(position).substring(8, 10) + " " +
                    retornarMes(Integer.parseInt(pub_fecha.get(position).substring(5, 7))) + " " +
                    pub_fecha.get(position).substring(0, 4) + " a las " +
                    pub_fecha.get(position).substring(11, 16);
        }
        viewHolder.tvpub_fecha.setText(date != null ? setPub_fecha : "-");
        viewHolder.tvpub_catcity.setText(pub_categoria.get(position).toUpperCase());
        viewHolder.tvpub_cuerpo.setText(pub_cuerpo.get(position));
        // A contact value of "0" hides both contact views with INVISIBLE, which keeps their space
        // in the layout, and shows tvpub_dm2 in place of tvpub_dm.
        if(pub_contacto.get(viewHolder.getPosition()).equals("0")) {
            viewHolder.etpub_contacto.setVisibility(View.INVISIBLE);
            viewHolder.tvCorreoElectronico.setVisibility(View.INVISIBLE);
            viewHolder.tvpub_dm.setVisibility(View.GONE);
            viewHolder.tvpub_dm2.setVisibility(View.VISIBLE);

        } else {
            viewHolder.tvpub_dm.setVisibility(View.VISIBLE);
            viewHolder.tvpub_dm2.setVisibility(View.GONE);
            // A row with a contact shows exactly one of etpub_contacto and tvCorreoElectronico.
            if(isExternalStorageAvailable()) {
                viewHolder.tvCorreoElectronico.setVisibility(View.GONE);
                viewHolder.etpub_contacto.setVisibility(View.VISIBLE);
            } else {
                viewHolder.etpub_contacto.setVisibility(View.GONE);
                viewHolder.tvCorreoElectronico.setVisibility(View.VISIBLE);
            }
        }
        viewHolder.etpub_contacto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Index 0, 1 and 2 hold the images for "1", "2" and "3" stars.
        ArrayList<Integer> starsImages = new ArrayList<>();
        starsImages.add(R.drawable.star_1);
        starsImages.add(R.drawable.star_2);
        starsImages.add(R.drawable.star_3);

        // Values other than "1", "2" or "3" show no stars image.
        if(pub_estrellas.get(position).equals("1")) {
            viewHolder.ivpub_estrellas.setImageResource(starsImages.get(0));
        } else if(pub_estrellas.get(position).equals("2")) {
            viewHolder.ivpub_estrellas.setImageResource(starsImages.get(1));
        } else if(pub_estrellas.get(position).equals("3")) {
            viewHolder.ivpub_estrellas.setImageResource(starsImages.get(2));
        } else {
            // Clearing the image matters because holders are reused, and a recycled row would
            // otherwise keep the previous row's stars.
            viewHolder.ivpub_estrellas.setImageDrawable(null);
        }

        // Math.random() is in [0,1), so premiun is in 101..499 and basic in 11..98; both are drawn
        // again on every bind, so a row shows a new number each time it is rebound.
        int premiun = (int) (Math.random() * 399) + 101;
        int basic = (int) (Math.random() * 88) + 11;
        // Only "0" gets the gray style; every other value, including ones with no stars image,
        // gets the teal style with the rounded background and icon. Both branches set every styled
        // property, so a reused holder carries nothing over from its previous row.
        if (pub_estrellas.get(position).equals("0")) {
            viewHolder.tvViews.setText(basic + "");
            viewHolder.tvpub_title.setTextColor(Color.parseColor("#424242"));
            viewHolder.tvpub_fecha.setTextColor(Color.parseColor("#424242"));
            viewHolder.tvpub_catcity.setTextColor(Color.parseColor("#424242"));
            viewHolder.tvpub_cuerpo.setTextColor(Color.parseColor("#424242"));
            viewHolder.etpub_contacto.setBackgroundResource(0);
            viewHolder.tvCorreoElectronico.setBackgroundResource(0);
            viewHolder.ivpub_call.setImageDrawable(null);

        } else {
            viewHolder.tvpub_title.setTextColor(Color.parseColor("#048284"));
            viewHolder.tvpub_fecha.setTextColor(Color.parseColor("#048284"));
            viewHolder.tvpub_catcity.setTextColor(Color.parseColor("#048284"));
            viewHolder.tvpub_cuerpo.setTextColor(Color.parseColor("#048284"));
            viewHolder.etpub_contacto.setBackgroundResource(R.drawable.borde_redondo_rosa);
            viewHolder.tvCorreoElectronico.setBackgroundResource(R.drawable.borde_redondo_rosa);
            viewHolder.ivpub_call.setImageResource(R.drawable.imain_aviso);
            viewHolder.tvViews.setText(premiun + "");
        }

        viewHolder.tvCorreoElectronico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isConnected(v.getContext())) {
                    // The holder's position is read when the click happens, not at bind time, so
                    // the URL uses the contact of the row the holder shows now.
                    String url = "http://www.facultad.example/app/pdf/apunte-" + pub_contacto.get(viewHolder.getPosition())+ ".pdf";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    v.getContext().startActivity(intent);
                } else {
                    // The application context is used for the Toast, so it does not hold on to the
                    // view's context.
                    Toast.makeText(v.getContext().getApplicationContext(), "No tienes conexión a Internet.", Toast.LENGTH_LONG).show();
                }


            }
        });

    }

    /**
     * Maps a month number 1..12 to its Spanish name; any other number matches no case and gets no
     * month name.
     */
    public String retornarMes(int mes) {
        String retornar = "";
        switch(mes) {
            case 1:
                retornar = "Enero";
                break;
            case 2:
                retornar = "Febrero";
                break;
            case 3:
                retornar = "Marzo";
                break;
            case 4:
                retornar = "Abril" ;
                break;
            case 5:
                retornar = "Mayo" ;
                break;
            case 6:
                retornar = "Junio" ;
                break;
            case 7:
                retornar = "Julio" ;
                break;
            case 8:
                retornar = "Agosto" ;
                break;
            case 9:
                retornar = "Septiembre" ;
                break;
            case 10:
                retornar = "Octubre" ;
                break;
            case 11:
                retornar = "Noviembre" ;
                break;
            case 12:
                retornar = "Diciembre" ;
                break;

        }

        return retornar;
    }

    @Override
    public int getItemCount() {
        // The row count comes from pub_titulo alone; a shorter parallel list makes
        // onBindViewHolder throw IndexOutOfBoundsException for the missing positions.
        return pub_titulo.size();
    }



    @Override
    public void onClick(View v) {

    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values. The list_row
     * layout must contain every id used here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvpub_title;
        private final ImageView ivpub_call;
        private final TextView tvpub_fecha;
        private final TextView tvpub_catcity;
        private final TextView tvpub_cuerpo;
        private final TextView etpub_contacto;
        private final ImageView ivpub_estrellas;
        private final TextView tvpub_dm;
        private final TextView tvViews;
        private final TextView tvCorreoElectronico;
        private final TextView tvpub_dm2;

        ViewHolder(View v) {
            super(v);
            tvpub_title = v.findViewById(R.id.tvpub_title);
            ivpub_call = v.findViewById(R.id.ivpub_call);
            tvpub_fecha = v.findViewById(R.id.tvpub_fecha);
            tvpub_catcity = v.findViewById(R.id.tvpub_catcity);
            tvpub_cuerpo = v.findViewById(R.id.tvpub_cuerpo);
            etpub_contacto = v.findViewById(R.id.etpub_contacto);
            ivpub_estrellas = v.findViewById(R.id.ivpub_estrellas);
            tvpub_dm = v.findViewById(R.id.tvpub_dm);
            tvViews = v.findViewById(R.id.tvViews);
            tvCorreoElectronico = v.findViewById(R.id.tvCorreoElectronico);
            tvpub_dm2 = v.findViewById(R.id.tvpub_dm2);

        }
    }

    /**
     * True only when an active network exists and reports connected; getActiveNetworkInfo returns
     * null when there is none, which the first test covers.
     */
    public boolean isConnected(Context context){
        ConnectivityManager connectivityManager =(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();

    }

    /**
     * Returns true only for MEDIA_MOUNTED. A read-only mount sets available but not writeable, so
     * the AND yields false, as it does for every other state.
     */
    private boolean isExternalStorageAvailable() {
        String estado = Environment.getExternalStorageState();
        boolean mExternalStorageWriteable = false;
        boolean mExternalStorageAvailable = false;
        if (Environment.MEDIA_MOUNTED.equals(estado)) {
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(estado)) {
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }
        return mExternalStorageAvailable && mExternalStorageWriteable;

    }
}
