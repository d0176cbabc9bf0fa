/*
 * Lets the user pick the app's language from a dialog that opens as soon as the screen is created.
 * onCreate builds the toolbar and views, then restoreSelection reads the saved index from
 * MY_SHARED_PREF and derives languageCode from it, and only then does showLanguageDialog open with
 * that index checked. A click in the dialog stores the index and code at once. OK applies the
 * locale, writes the code under "language" in Language_Change, which StutiPage reads, and closes
 * the screen, first reopening NavigationDrawerActivity when the intent's activityname extra is
 * navi. selectedIndex and languageCode carry the state between these steps.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import java.util.Locale;

import appp.developeer.helee.GaneshMantraChalisha.menu.DialogBuilder;
import io.fabric.sdk.android.Fabric;

public class Settings extends AppCompatActivity {
    /**
     * The same key string is written out literally where the index is saved and restored.
     */
    final String prefKey = "SAVED_RADIO_BUTTON_INDEX";
    RadioButton radioEnglish, radioHindi,radioGujarati;
    /**
     * Used both as the dialog's checked item and as the radio group's child position;
     * restoreSelection maps 0 to en, 1 to hi and any other value to gu.
     */
    int selectedIndex;
    String selectedLanguageLabel = null;
    Toolbar toolbar;
    FloatingActionButton homeFab;
    TextView languageLabel;
    AlertDialog.Builder languageDialogBuilder;
    /**
     * Static, so the locale set last here is shared by every instance of this class.
     */
    private static Locale currentLocale;
    String activityName = null;
    RadioGroup radioGroup;
    /**
     * Code applied by setLocale when OK is pressed; starts as en and is then re-derived from the
     * saved index in restoreSelection.
     */
    String languageCode="en";
    private ToolbarHelper toolbarHelper;
    SharedPreferences prefs;

    /**
     * Writes the given index and the current languageCode in a single commit, so callers must set
     * languageCode before calling. commit writes synchronously and returns only once the write is
     * done.
     */
    private void saveSelection(String key, int inputSelection) {
        //Here we save our radio button preference

        SharedPreferences settings = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, inputSelection);
        editor.putString("lanname", languageCode);
        editor.commit();
    }

    /**
     * Reads the saved index, which is 0 when nothing was saved, and derives the code from it; for
     * example, a stored 2 gives gu and checks the third child of radioGroup. The lanname value
     * read just before is replaced by this mapping, so the index alone decides the code. The index
     * must name an existing child, and initViews must already have found radioGroup.
     */
    private void restoreSelection() {
        SharedPreferences settings = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
        int inputSelection = settings.getInt("SAVED_RADIO_BUTTON_INDEX", 0);

        System.out.println("--inputSelection" + selectedIndex);
        languageCode = settings.getString("lanname", "");
        selectedIndex = inputSelection;

        if (selectedIndex == 0) {
            languageCode = "en";
        } else if (selectedIndex == 1) {
            languageCode = "hi";
        }else {
            languageCode = "gu";
        }

        RadioButton btn = (RadioButton) radioGroup.getChildAt(inputSelection);
        btn.setChecked(true);
    }


    /**
     * Re-reads every label after a locale change so the visible texts switch without recreating
     * the activity. It also uses languageDialogBuilder, which exists only after showLanguageDialog
     * has run.
     */
    private void refreshTexts() {
        radioEnglish.setText(R.string.btn_en);
        radioHindi.setText(R.string.btn_hi);
        radioGujarati.setText(R.string.btn_GUJ);
        languageLabel.setText(R.string.language_Settings);
        toolbar.setTitle(R.string.menu_Settings);
        languageDialogBuilder.setTitle(getString(R.string.language_Settings));
    }

    /**
     * An empty code leaves everything as it is. Otherwise the default locale and the base
     * context's resource configuration switch to the new language, so getString calls that follow
     * return it, and then the labels are refreshed.
     */
    public void setLocale(String lang) {
        if(!lang.equalsIgnoreCase("")) {
            currentLocale = new Locale(lang);
            Locale.setDefault(currentLocale);
            Configuration config = new Configuration();
            config.locale = currentLocale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            refreshTexts();
        }
    }

    public void setupToolbar() {
        this.toolbar = (Toolbar) findViewById(R.id.app_bar);
        this.toolbarHelper = new ToolbarHelper();
        this.toolbarHelper.setup(this, this.toolbar, this,  getString(R.string.menu_Settings), true, false, getFragmentManager());
        // The toolbar's navigation icon behaves like the system back button.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Settings.this.onBackPressed();
            }
        });
    }

    public void showLanguageDialog() {
        //Show a single choice list dialog
        String[] titles = null;
        // Before Lollipop the dialog lists only English and Hindi, so a click there gives index 0
        // or 1 only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            titles = new String[]{getString(R.string.btn_en), getString(R.string.btn_hi),getString(R.string.btn_GUJ)};
        } else {
            titles = new String[]{getString(R.string.btn_en), getString(R.string.btn_hi)};
        }

        final String[] labelArray = titles;
        this.languageDialogBuilder = new AlertDialog.Builder(this,R.style.MyAlertDialogStyle);
        this.languageDialogBuilder.setTitle(getString(R.string.language_Settings));

        // The item checked when the dialog opens is the restored selectedIndex. A click maps the
        // index to its label, and the label back to a code by comparing it with the current string
        // resources, then saves straight away, before OK. For example, clicking index 1 sets hi
        // and stores 1. Only OK applies the locale.
        this.languageDialogBuilder.setSingleChoiceItems(titles, this.selectedIndex, new OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int clickedIndex) {
                Settings.this.selectedIndex = clickedIndex;
                Settings.this.selectedLanguageLabel = labelArray[clickedIndex];
                if (Settings.this.selectedLanguageLabel != null) {
                    if (Settings.this.selectedLanguageLabel.equalsIgnoreCase(Settings.this.getString(R.string.btn_en))) {
                         languageCode = "en";
                    } else if (Settings.this.selectedLanguageLabel.equalsIgnoreCase(Settings.this.getString(R.string.btn_hi))) {
                        languageCode = "hi";
                    } else if(Settings.this.selectedLanguageLabel.equalsIgnoreCase(Settings.this.getString(R.string.btn_GUJ))){
                        languageCode = "gu";
                    }
                    saveSelection("SAVED_RADIO_BUTTON_INDEX", Settings.this.selectedIndex);
                }
            }
        });
        this.languageDialogBuilder.setPositiveButton("OK", new OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // Applies languageCode to this activity and stores it under "language" in
                // Language_Change, the preference that other pages read in onCreate and onResume.
                Settings.this.setLocale(languageCode);
                SharedPreferences sharedPreferences = Settings.this.getApplicationContext().getSharedPreferences("Language_Change", MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("language",  languageCode);
                edit.commit();

                dialogInterface.dismiss();
                // The screen finishes in every branch; only an activityname extra equal to navi,
                // ignoring case, first starts NavigationDrawerActivity.
                Bundle extras = getIntent().getExtras();

                if (extras != null) {

                    activityName = extras.getString("activityname");
                    if (activityName != null) {

                        if (activityName.equalsIgnoreCase("navi")) {

                            Intent intent = new Intent(Settings.this, NavigationDrawerActivity.class);

                            startActivity(intent);
                            finish();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
        this.languageDialogBuilder.setNegativeButton("Cancel", new OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
               dialogInterface.dismiss();
            }
        });
        // Dialog buttons exist only after show(). The negative (Cancel) button gets red_500; the
        // positive (OK) button gets toolbar_color.
        AlertDialog dialog = languageDialogBuilder.show();
        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        ColorStateList colorStateList = getResources().getColorStateList(R.color.red_500);
        cancelButton.setTextColor(colorStateList);
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        ColorStateList color = getResources().getColorStateList(R.color.toolbar_color);

        okButton.setTextColor(color);
    }

    public void initViews(){
        this.languageLabel = (TextView) findViewById(R.id.tv_laguage);
        radioGroup = (RadioGroup) findViewById(R.id.radios);
        this.radioEnglish = (RadioButton) findViewById(R.id.english);
        this.radioGujarati = (RadioButton) findViewById(R.id.GUJARATI);
        this.radioHindi = (RadioButton) findViewById(R.id.hindi);

        this.homeFab=(FloatingActionButton) findViewById(R.id.flot_home);
        // The home button opens the DialogBuilder menu in mode 0, anchored on itself; dismissing
        // that menu finishes this screen.
        this.homeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new DialogBuilder(Settings.this)
                        .setMode(0)
                        .setAnchor(homeFab)
                        .setPrimaryColor(Color.parseColor("#A53B11"))
                        .setAccentColor(Color.parseColor("#A53B11"))
                        .setListener(new DialogBuilder.MenuPopupListener() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onSelect(int pos) {

                            }

                            @Override
                            public void onDismiss() {
                                Settings.this.finish();
                            }
                        }).show();
            }
        });
        // Any stored "activity" value other than "main" plays the arrival transition in mode 1,
        // anchored on the home button.
        prefs = this.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // This value must already be stored under "activity" in MyPref, because equalsIgnoreCase
        // is called on it directly.
        activityName = prefs.getString("activity", null);

        if (!activityName.equalsIgnoreCase("main")) {
            new DialogBuilder(this)
                    .setIntent(getIntent())
                    .setMode(1)
                    .setAnchor(homeFab)
                    .show();
        }
    }

    /**
     * The order matters here. initViews must find radioGroup before restoreSelection checks a
     * button, and restoreSelection must set selectedIndex before showLanguageDialog uses it as the
     * checked item. As a result, the dialog opens every time the activity is created.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.layout_settings);

        setupToolbar();
        initViews();

        restoreSelection();

        showLanguageDialog();

        // On Lollipop and later the status bar takes the toolbar colour; the flag is needed for
        // the window to draw the system bar background at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.toolbar_color));
        }
    }
}
