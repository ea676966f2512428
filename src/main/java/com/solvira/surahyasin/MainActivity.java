/*
 * Runs the single-screen reader: a two-tab pager (a "Surah" list page and a "Player" page), a
 * navigation drawer, a full-screen settings dialog, and an in-app purchase that decides whether an
 * interstitial ad is loaded. Settings live in three SharedPreferences files: "Save" holds the
 * language index, "F" holds the text size, and "S" holds the font, reciter and translation toggle.
 * The dialog helpers load these values into static and instance fields, and the listeners update
 * those fields as the user changes controls. Apply writes the fields back and rebuilds the pager.
 * getItemList is static and reads array_string and saved_lang, so onCreate must set both before
 * anything calls it.
 */
package com.solvira.surahyasin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.solvira.surahyasin.Adapter.PageAdapter;
import com.solvira.surahyasin.CrashReport.Crash;
import com.solvira.surahyasin.Fragment.BlankFragment;
import com.solvira.surahyasin.Fragment.One;
import com.solvira.surahyasin.models.Array;
import com.solvira.surahyasin.models.InterstitialListner;
import com.solvira.surahyasin.models.Item;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sdsmdg.tastytoast.TastyToast;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Acts as the drawer's item listener and as the billing callback target, so purchase results and
 * menu clicks both arrive here.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, BillingProcessor.IBillingHandler {
    private Toolbar toolbar=null;
    private PageAdapter pageAdapter=null;
    private TabLayout tabLayout=null;
    private ViewPager viewPager=null;

    /**
     * The field sharedPreferences is reassigned to either the "Save" or the "S" file, depending on
     * which method last ran; no method should assume which file it points to.
     */
    private SharedPreferences sharedPreferences=null,f_share=null,rec_share=null;

    /**
     * Holds an index into lang. It is static so the static getItemList can read it without an
     * instance.
     */
    private static int saved_lang=0;

    /**
     * Static for the same reason as saved_lang; it is filled in onCreate.
     */
    private static Array array_string=null;

    private ArrayAdapter<String> arrayAdapter=null;

    BlankFragment blankFragment=null;

    private DiscreteSeekBar discreteSeekBar=null;

    /**
     * Latest seekbar value. Apply writes it to "F" under key "s", and textSize reads it back from
     * there.
     */
    public static int s_size=0;
    private static int get_s_size=0;
    private TextView text_size=null,t1=null;

    /**
     * Toggle state for the translation image, where 1 means on. It starts from the stored "tlc"
     * value each time the dialog opens.
     */
    public static int trans_state=0;
    /**
     * Pending dialog selections that Apply persists: pos goes to "Save"/"Value", font_pos to
     * "font", r_pos to "V", t_pos to "tt" and tlc to "tlc", the last four in "S".
     */
    private static int tt=0,tlc=0,font_pos=0,pos=0,r_pos=0,t_pos=0;

    private ImageView trans=null;
    ImageView setting=null;
    private Spinner spinner=null,rec=null;
    private String selected=null;

    /*in app */
    private BillingProcessor bp=null;

    /**
     * Indexed by the stored "tt" value: 0 shows img_on and 1 shows img_off. This matches the click
     * handler, where switching on sets t_pos to 0.
     */
    private Integer[] image={R.drawable.img_on,R.drawable.img_off};

    /*Font spinner*/
    private  Spinner font_spinner=null;
    private static int get_font_size=0;

    /**
     * Position i in this array maps to the asset font(i+1).ttf in font_family().
     */
    String [] font_family={"Font Style 1","Font Style 2","Font Style 3"};

    /**
     * The order here must match the saved_lang branches in getItemList, because the spinner
     * position is stored as the language index.
     */
    String [] lang={"Urdu","Indonasian","Hindi","Malasian","Bangali","Italian","English"};
    /**
     * The selected reciter position is stored under key "V" in "S".
     */
    String [] reciter={"Abdul Rahman Al-Sudais"," Mishary Rashid Alafasy"};

/*==========InterStitial add===========**/

    private InterstitialAd mInterstitialAd=null;
    /**
     * Wraps mInterstitialAd; onDestroy calls Remove on it when an ad was created.
     */
    private InterstitialListner interstitialListner=null;
    private AdListener adListener=null;

  /** Crash reporting */
    private Crash crash=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        /** Facebook SDK and app events */
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(getApplicationContext());

        /* Crash reporting */
        crash = new Crash(getApplicationContext());
        // Set up right after the SDK calls, before the rest of the screen is built.
        crash.crash_occur();

        /*Saved translation language*/
        sharedPreferences=getSharedPreferences("Save",MODE_PRIVATE);
        // saved_lang is loaded before the pager is built so that the first page list uses the saved
        // language.
        saved_lang=sharedPreferences.getInt("Value",0);

        // Loads all the text arrays
        array_string=new Array(getApplicationContext());

        /* hold Tool bar =====================================
         * ===================================================*/
        toolbar = findViewById(R.id.tool_bar);
        // Must come before getSupportActionBar().setTitle below, which needs the toolbar installed
        // as the action bar.
        setSupportActionBar(toolbar);
        /* Navigation drawer =====================================
         * ===================================================*/
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Aligns the toolbar's drawer icon with the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);



        /**========InApp========================**/
        bp = new BillingProcessor(getApplicationContext(),getResources().getString(R.string.bit_key64), this);
        // Loads the owned purchases, so the isPurchased check inside loadInterstitial can reflect
        // earlier purchases.
        bp.loadOwnedPurchasesFromGoogle();
        bp.getPurchaseListingDetails(getResources().getString(R.string.product_id));

        // Depends on bp already existing, because it calls bp.isPurchased first.
        loadInterstitial();

        // Receives null when the product is owned, since loadInterstitial then creates no ad.
        interstitialListner=new InterstitialListner(mInterstitialAd);

        /**===== seting image in tool bar======*/
        setting=toolbar.findViewById(R.id.sett);
        Picasso.get().load(R.drawable.settings256).into(setting);
        // Blank title, so the toolbar shows only the navigation icon and the settings image.
        getSupportActionBar().setTitle("");


        /*setting view paget adapter =============
         * =====================================*/
        viewPager=findViewById(R.id.view_pager);
        tabLayout=findViewById(R.id.tab_layout);
        blankFragment=new BlankFragment();

        // Page 0 is the surah list and page 1 is the player; the tab titles come from the second
        // argument.
        pageAdapter=new PageAdapter(getSupportFragmentManager());
        pageAdapter.Addfragmets(new BlankFragment(),"Surah");
        pageAdapter.Addfragmets(new One(),"Player");
        viewPager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewPager);

        /*setting Spinner value===*/
        sharedPreferences=getSharedPreferences("Save",MODE_PRIVATE);
        // pos starts at the stored language, so Apply writes the same value back if the language
        // spinner never reports a new selection.
        pos=sharedPreferences.getInt("Value",0);

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opendialg();
            }
        });

    }
    public void loadBanner(){

        boolean prsearch = bp.isPurchased(getResources().getString(R.string.product_id));



    }

/**
 * Rebuilds the pager, then inflates custom_dialog, where each helper binds one control and loads
 * its stored value. textSize(v) sets text_size, which both the font listener and Apply use to read
 * or restyle the preview.
 */
void opendialg(){
    pageAdapter=new PageAdapter(getSupportFragmentManager());
    pageAdapter.Addfragmets(new BlankFragment(),"Surah");
    pageAdapter.Addfragmets(new One(),"Player");
    viewPager.setAdapter(pageAdapter);
    tabLayout.setupWithViewPager(viewPager);

    AlertDialog.Builder mBuilder=new AlertDialog.Builder(this);

   View v=getLayoutInflater().inflate(R.layout.custom_dialog,null);
    trans(v);
    spin(v);
    recite(v);

   textSize(v);
   font_family(v);

   Button btn_apply=v.findViewById(R.id.apply);
   Button btn_cancel=v.findViewById(R.id.cancel);

   mBuilder.setView(v);
   // Declared final so the two button listeners can dismiss it.
   final AlertDialog dialg=mBuilder.create();
    //===========================================

    btn_apply.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            f_share=getSharedPreferences("F",MODE_PRIVATE);
            SharedPreferences.Editor editor=f_share.edit();
            // getTextSize() returns pixels. If the seekbar never went above 12, the preview keeps
            // its 16sp start, which becomes 32 at a scaled density of 2.
            editor.putFloat("f",text_size.getTextSize());
            editor.putInt("s",s_size);
            // commit() writes synchronously, so the values are on disk before the pages below are
            // rebuilt.
            editor.commit();

            /*=== Recite===*/
            rec_share=getSharedPreferences("S",MODE_PRIVATE);
            SharedPreferences.Editor editor1=rec_share.edit();
            editor1.putInt("font",font_pos);
            editor1.putInt("V",r_pos);
            editor1.putInt("tt",t_pos);
            editor1.putInt("tlc",tlc);
            editor1.commit();

            /*Linking Array And spinner with Settings==*/
            sharedPreferences=getSharedPreferences("Save",MODE_PRIVATE);
            // Uses the same "Save"/"Value" key that onCreate and spin read.
            SharedPreferences.Editor editor2=sharedPreferences.edit();
            editor2.putInt("Value", pos);
            editor2.commit();

            // saved_lang is read back straight after the commit so that getItemList uses the new
            // language. This must happen before the pages are rebuilt below.
            sharedPreferences=getSharedPreferences("Save",MODE_PRIVATE);
           saved_lang=sharedPreferences.getInt("Value",0);
            TastyToast.makeText(getApplicationContext(),"Setting Saved",TastyToast.LENGTH_SHORT,TastyToast.SUCCESS).show();

            // Fresh adapter and fragment instances are installed only after every preference is
            // committed and saved_lang is refreshed.
            pageAdapter=new PageAdapter(getSupportFragmentManager());
            pageAdapter.Addfragmets(new BlankFragment(),"Surah");
            pageAdapter.Addfragmets(new One(),"Player");
            viewPager.setAdapter(pageAdapter);
            tabLayout.setupWithViewPager(viewPager);


            dialg.dismiss();

        }
    });

    btn_cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dialg.dismiss();
        }
    });
    dialg.show();
    // Called after show(), so the dialog window is sized to fill the screen.
    dialg.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

}


   @Override
   protected void onResume() {
       super.onResume();
       // Paired with deactivateApp in onPause, so app events are reported per foreground session.
       AppEventsLogger.activateApp(getApplication());
   }

   @Override
   protected void onPause() {
       super.onPause();
       AppEventsLogger.deactivateApp(this);
   }

/**
 * Builds one Item per index. The loop stops at the shortest of four arrays: title1, title, indo
 * and hindi. For example, if getTitle() had 83 entries and getHindi() had 82, the list would have
 * 82 items. Title1 carries the translation chosen by saved_lang.
 */
public static List<Item> getItemList(){

        List<Item> itemList=new ArrayList<>();
        for(int i=0;i<array_string.getTitle1().length && i<array_string.getTitle().length && i<array_string.getIndo().length && i<array_string.getHindi().length ;i++) {


            Item item = new Item();
            item.setTitle(array_string.getTitle()[i]);
            // saved_lang follows the order of the lang array: 0 Urdu, 1 Indonasian, 2 Hindi,
            // 3 Malasian, 4 Bangali, 5 Italian. Any other value, 6 included, gives English.
            if (saved_lang==0) { item.setTitle1(array_string.getTitle1()[i]);}
           else if (saved_lang==1) { item.setTitle1(array_string.getIndo()[i]);}
           else if (saved_lang==2) { item.setTitle1(array_string.getHindi()[i]);}
           else if (saved_lang==3) { item.setTitle1(array_string.getMalasian()[i]);}
           else if(saved_lang==4){item.setTitle1(array_string.getBangali()[i]);}
           else if(saved_lang==5){item.setTitle1(array_string.getItalian()[i]);}
           else{item.setTitle1(array_string.getEng()[i]);}




            // Title2 and the counter are taken at the same index, with no dependence on language.
            item.setTitle2(array_string.getTitle2()[i]);
            item.setC(array_string.getCounter()[i]);
            itemList.add(item);


        }
        return itemList;

}
/**
 * Each selection restyles the preview text and records font_pos. Indexes 0 to 2 load font1.ttf to
 * font3.ttf from assets, and any other index falls back to sans-serif-thin.
 */
public void font_family(View v){

    font_spinner=v.findViewById(R.id.spinner_font);
    font_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(i==0){
                    text_size.setTypeface(Typeface.createFromAsset(getAssets(),"font1.ttf"));
                }
                else if(i==1){
                    text_size.setTypeface(Typeface.createFromAsset(getAssets(),"font2.ttf"));
                }
                else if(i==2){
                    text_size.setTypeface(Typeface.createFromAsset(getAssets(),"font3.ttf"));
                }
                else
                {
                    text_size.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));

                }
                font_pos=i;

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    });
    // Copied into an ArrayList before it is handed to the adapter.
    List<String> f_array=new ArrayList<>(Arrays.asList(font_family));
    ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item, f_array);
    font_spinner.setAdapter(arrayAdapter);

    sharedPreferences=getSharedPreferences("S",MODE_PRIVATE);
    // font_pos is assigned here as well as in the listener, so Apply keeps the stored font when
    // the user changes nothing.
    font_pos=sharedPreferences.getInt("font",0);
    font_spinner.setSelection(font_pos);

}

/**
 * Only records the chosen position in r_pos; nothing changes until Apply stores it under "V".
 */
public void recite(View view){
       rec=view.findViewById(R.id.spinner_2);
       rec.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
               r_pos=i;

           }

           @Override
           public void onNothingSelected(AdapterView<?> adapterView) {

           }
       });
       List<String> ra_array=new ArrayList<>(Arrays.asList(reciter));
       ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item,ra_array);
       rec.setAdapter(arrayAdapter);

        sharedPreferences=getSharedPreferences("S",MODE_PRIVATE);
        // Same pattern as the font spinner: the stored index is both shown and kept in r_pos.
        r_pos=sharedPreferences.getInt("V",0);
        rec.setSelection(r_pos);





        }



    /**
     * The preview starts at 16sp. Seekbar values above 12 resize it in pixels, so a value of 20
     * gives 20px. A value of 10 updates s_size but leaves the preview unchanged.
     */
    void textSize(View view){
       text_size=view.findViewById(R.id.text_size);
        discreteSeekBar=view.findViewById(R.id.seekbar_size);

       text_size.setTextSize(16);
        discreteSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                s_size=value;
                    if(value>12)
                         text_size.setTextSize(TypedValue.COMPLEX_UNIT_PX,value);


            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

   f_share=getSharedPreferences("F",MODE_PRIVATE);
        get_s_size=f_share.getInt("s",0);
        // Restores the last applied value from "F"/"s", defaulting to 0.
        discreteSeekBar.setProgress(get_s_size);

    }

/**
 * The image is chosen from the stored "tt" value, while trans_state starts from "tlc", which
 * defaults to 1. Each click flips the state. For example, starting from state 1, a click shows
 * img_off and sets t_pos to 1 and tlc to 0. A second click shows img_on and sets t_pos to 0 and
 * tlc to 1.
 */
public void trans(View view){

           trans=view.findViewById(R.id.spinner_translatation);
       tlc=getSharedPreferences("S",MODE_PRIVATE).getInt("tlc",1);

        trans_state=tlc;
        trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if(trans_state==0) {
                  Picasso.get().load(R.drawable.img_on).into(trans);
                  t_pos=0;
                  trans_state=1;
                  tlc=1;

              }
              else {
                  Picasso.get().load(R.drawable.img_off).into(trans);
                  t_pos=1;
                  trans_state=0;
                  tlc=0;
              }

            }
        });
        sharedPreferences=getSharedPreferences("S",MODE_PRIVATE);
        tt=sharedPreferences.getInt("tt",0);
      // t_pos is read from the same key as tt, so Apply rewrites the stored value unchanged when
      // the image is never clicked.
      t_pos=sharedPreferences.getInt("tt",0);
        trans.setImageResource(image[tt]);
}

/**
 * The listener only records pos. The initial selection comes from the "Save" file, which also
 * refreshes the static saved_lang.
 */
public void spin(View view){
        spinner=view.findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                pos=i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    List<String> list=new ArrayList<>(Arrays.asList(lang));
    ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item,list);

   spinner.setAdapter(arrayAdapter);

    /*Linking Sharepref with spinner ==*/
    sharedPreferences=getSharedPreferences("Save",MODE_PRIVATE);
    saved_lang=sharedPreferences.getInt("Value",0);

   spinner.setSelection(saved_lang);
}

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            // finish() removes this screen from the back stack, so Back from Home does not return
            // here.
            startActivity(new Intent(getApplicationContext(), Home.class));
            finish();
        } else if (id == R.id.nav_sura) {
  }
        else if (id == R.id.nav_benifits) {
          startActivity(new Intent(getApplicationContext(), Benifits.class));
          finish();
        }
        else if (id == R.id.nav_privacy) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.privacy-site.example/")));

        } else if (id == R.id.nav_purchase) {
            // The purchase flow starts only when the product is not owned. Its result returns
            // through onActivityResult, which passes it to bp.
            boolean check=bp.isPurchased(getResources().getString(R.string.product_id));
            if(!check){
                bp.purchase(this,getResources().getString(R.string.product_id));
            }
            else{
                TastyToast.makeText(getApplicationContext(),"Alredypurchase",TastyToast.LENGTH_SHORT,TastyToast.SUCCESS).show();
            }

        } else if (id == R.id.nav_share) {
            Intent intent=new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The store listing link is built from the running package name, so it follows the
            // installed app id.
            String message="Follw this link\n" + "https://play.google.com/store/apps/details?id="+getPackageName();
            intent.putExtra(Intent.EXTRA_SUBJECT,"Sura Yaseen");
            intent.putExtra(Intent.EXTRA_TEXT,message);
            startActivity(Intent.createChooser(intent,"Share via"));

        } else if (id == R.id.nav_more) {
            String applink="https://play.google.com/store/apps/details?id="+getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(applink)));
        }


        // Runs for every item, including nav_sura; returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        // Ownership is re-read from bp rather than taken from the callback arguments.
        boolean check=bp.isPurchased(getResources().getString(R.string.product_id));
        if(check){
          TastyToast.makeText(getApplicationContext(),"Successfully purchased",TastyToast.LENGTH_SHORT,TastyToast.SUCCESS).show();
        }
        else{
            TastyToast.makeText(getApplicationContext(),"Not Successfully purchased",TastyToast.LENGTH_SHORT,TastyToast.SUCCESS).show();
        }

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the result first; anything it does not handle goes to the
        // default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    public void onDestroy() {
        // The ad fields are cleared only when an ad was created, which happens only if the product
        // was not owned when onCreate ran.
        if (bp != null) bp.release();
       if(mInterstitialAd!=null){
           interstitialListner.Remove();
           interstitialListner=null;
           mInterstitialAd=null;
           adListener=null;
       }

        super.onDestroy();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Creates, loads and shows an interstitial only while the product is not owned. The ad is
     * shown as soon as it finishes loading.
     */
    void loadInterstitial(){
    boolean check=bp.isPurchased(getResources().getString(R.string.product_id));

    if(!check) {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.inerstitial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener is created once and reused by later calls. Its null check on
        // mInterstitialAd covers the case where onDestroy has already cleared the ad before
        // loading finishes.
        if (adListener == null) {
            adListener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();


                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            };
        }
        mInterstitialAd.setAdListener(adListener);
    }
    }


}
