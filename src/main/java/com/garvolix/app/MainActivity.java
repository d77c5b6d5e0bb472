/*
 * Sets up the launcher screen: a vertically stacked list of publications, built from nine parallel
 * string-array resources, and a fragment placed in the contenedor view. Publication data goes from
 * resources through lista into the adapter in a fixed argument order.
 */
package com.garvolix.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * The launcher activity: the publications list from res/values/arrays.xml above the
 * MICROECONOMÍA formulas list.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView recyclerView = findViewById(R.id.rvPublicaciones);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DesignDemoRecyclerAdapter(lista(R.array.pub_titulo),
                lista(R.array.pub_contacto), lista(R.array.pub_fecha), lista(R.array.pub_categoria),
                lista(R.array.pub_ciudad), lista(R.array.pub_cuerpo), lista(R.array.pub_estrellas),
                lista(R.array.pub_dm), lista(R.array.pub_correo)));

        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contenedor, FragFormMicroeco.newInstance("MICROECONOMÍA"))
                    .commit();
        }
    }

    private List<String> lista(int arrayId) {
        // The returned list is fixed-size and backed by the resource array.
        return Arrays.asList(getResources().getStringArray(arrayId));
    }
}
