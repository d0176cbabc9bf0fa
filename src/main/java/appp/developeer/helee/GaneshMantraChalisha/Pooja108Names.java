/*
 * Shows the pooja's names from a string array resource, in the saved language. onCreate applies
 * the language before inflating, then sets up the toolbar and finds the list. onResume applies the
 * language again and builds a fresh adapter each time, so the title and the names follow a change
 * made while this screen was hidden. Back ends on a newly started home screen.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Locale;

/**
 * Lists the 108 names of the pooja.
 */
public class Pooja108Names extends AppCompatActivity {

    private static Locale locale;
    Toolbar toolbar;
    private ToolbarHelper toolbarHelper;
    ListView namesList;
    private SharedPreferences preferences;
    private String language;

    public void setLocale(String lang) {
        if (!lang.equalsIgnoreCase("")) {
            locale = new Locale(lang);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    private void applySavedLanguage() {
        preferences = getSharedPreferences("Language_Change", Context.MODE_PRIVATE);
        // A missing key gives null and an empty value is skipped; either way the current locale
        // stays.
        language = preferences.getString("language", null);
        if (language != null && language.length() > 0) {
            setLocale(language);
        }
    }

    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        toolbarHelper = new ToolbarHelper();
        toolbarHelper.setup(this, toolbar, this, getString(R.string.pooja), true, false, getFragmentManager());
        // The toolbar's up arrow acts like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the home screen is started again, so leaving always
        // lands on a newly created one.
        startActivity(new Intent(getApplicationContext(), NavigationDrawerActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applySavedLanguage();
        setContentView(R.layout.activity_pooja_108_names);
        setupToolbar();
        namesList = (ListView) findViewById(R.id.list_names);
    }

    @Override
    protected void onResume() {
        super.onResume();
        applySavedLanguage();
        toolbar.setTitle(R.string.pooja);
        // The array is read again on each resume so it comes out in the language just applied;
        // simple_list_item_1 shows each name as a single text row.
        namesList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.pooja_names)));
    }
}
