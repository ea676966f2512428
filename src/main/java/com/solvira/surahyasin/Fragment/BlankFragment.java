/*
 * Shows a recitation's verses in a list and plays one of two bundled audio recitations,
 * highlighting and scrolling to each verse as the audio reaches that verse's start offset. The
 * fragment reads the chosen recitation, translation toggle, typeface and text size from shared
 * preferences into static fields. It then builds the nested Adapter, which reads those same
 * statics while binding rows. Playback state lives in the static MediaPlayer, Handler and
 * Runnable, shared by the fragment's lifecycle callbacks and by the adapter's row, play and stop
 * listeners. The adapter's run method drives the highlight chain by reposting its runnable, and
 * the listeners and lifecycle callbacks cancel that chain with removeCallbacks before releasing
 * the player. The adapter constructor is where the static handler first gets a value in this
 * class, so it must run before any lifecycle callback that calls handler.removeCallbacks.
 */
package com.solvira.surahyasin.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;
import com.solvira.surahyasin.CrashReport.Crash;
import com.solvira.surahyasin.MainActivity;
import com.solvira.surahyasin.R;
import com.solvira.surahyasin.models.Item;
import com.sdsmdg.tastytoast.TastyToast;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BlankFragment extends Fragment {
    /**
     * Shared by the fragment and the static Adapter; run replaces both the handler and the
     * runnable on each playback start, so cancelling through these fields targets the most
     * recently started chain.
     */
    private static Handler handler;
    private static Runnable runnable;
    /**
     * The single MediaPlayer for all playback; null means nothing is loaded. Every stop path
     * releases it and sets it back to null, which is how the play button tells "not started" from
     * "paused".
     */
    public static MediaPlayer mp;
    FragmentActivity fragmentActivity;


    /**
     * Raw audio resources indexed by qariIndex; index 0 pairs with firstQariStarts and any other
     * index with secondQariStarts.
     */
    private static Integer[] qari = {R.raw.yasin0,R.raw.yasin1};

    /**
     * Recitation choice, read from preference "V" in file "S" with default 0.
     */
    private static int qariIndex;

    /**
     * 0 shows the translation line (textView2) in every row; any other value hides it.
     */
    private static int translationToggle;

    private static RecyclerView recyclerView;
    /**
     * 0, 1 and 2 choose font1.ttf, font2.ttf and font3.ttf from assets, and any other value falls
     * back to sans-serif-thin; the default is 1.
     */
    private static int font_family;
    private SharedPreferences sharedPreferences;

    RelativeLayout relativeLayout;
    /**
     * Separate from the adapter's field of the same name; it is only reset here, when the fragment
     * is hidden.
     */
    int row_index = -1;

    private Crash crash;
    int counter = 0;
    private SharedPreferences share;
    /**
     * Verse text size, read from preference "f" in file "F" with default 20.
     */
    private static float font_size;


    ImageView stop;
    Adapter adapter;

    /**
     * Static so the adapter can reach it through blankFragment.play; onDetach sets it back to
     * null.
     */
    static ImageView play;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_blank, container, false);
        // Relies on onAttach having stored the activity, which Android calls before onCreateView;
        // the crash configuration is applied again each time the view is created.
        crash =new Crash(fragmentActivity.getApplicationContext());
        crash.crash_occur();
        // These statics are set only here, so changes to the preferences show only after the view
        // is created again.
        sharedPreferences =fragmentActivity.getApplicationContext().getSharedPreferences("S",Context.MODE_PRIVATE);

        qariIndex = sharedPreferences.getInt("V",0);
        translationToggle=sharedPreferences.getInt("tt",0);
        font_family=sharedPreferences.getInt("font",1);
        share =fragmentActivity.getApplicationContext().getSharedPreferences("F",Context.MODE_PRIVATE);
        font_size=share.getFloat("f",20f);

        recyclerView=view.findViewById(R.id.rec_view);
        play=view.findViewById(R.id.image_play_button);
        stop=view.findViewById(R.id.image_stop_button);

        // Starts with the play icon; the play listener swaps it to the pause icon while audio
        // runs.
        Picasso.get().load(R.drawable.play128).into(play);


        recyclerView.setLayoutManager(new LinearLayoutManager(fragmentActivity.getApplicationContext()));
        // The adapter receives this fragment so its listeners can reach play, stop and
        // recyclerView.
        adapter= new Adapter(MainActivity.getItemList(), fragmentActivity.getApplicationContext(),this);

        recyclerView.setAdapter(adapter);

        return view;
    }



    /**
     * Cancels the pending highlight step before releasing the player, because that step calls
     * mp.getCurrentPosition and would fail on a null player.
     */
    public void onStop() {
        super.onStop();

        handler.removeCallbacks(runnable);
        runnable=null;
        if(mp!=null) {
            mp.stop();
            mp.release();
            mp=null;
        }


    }

    /**
     * Called by pager-style containers when this page is shown or hidden. Hiding it stops and
     * releases any playing recitation so audio does not continue on an unseen page.
     * MediaPlayer.stop can throw IllegalStateException in some player states; that exception is
     * caught and reported with a toast.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (mp != null) {
                if (!isVisibleToUser) {
                    row_index=-1;
                    handler.removeCallbacks(runnable);
                    if(mp!=null) {
                        mp.stop();
                        mp.release();
                        mp=null;
                    }
                }
            }
        } catch (IllegalStateException e) {
            TastyToast.makeText(fragmentActivity.getApplicationContext(), "Sorry for Intereption", Toast.LENGTH_LONG, TastyToast.ERROR).show();
            e.printStackTrace();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity.
        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        // Drops the references to the activity, the list and the play view and cancels the
        // highlight chain; the player itself is released in onStop.
        super.onDetach();
        if(fragmentActivity!=null)
        {
            fragmentActivity=null;
        }
        recyclerView=null;
        handler.removeCallbacks(runnable);
        runnable=null;
        play=null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds each Item to a row and owns the playback controls: row taps, the fragment's play and
     * stop buttons, and the timed highlight chain in run. count is the row last started by a tap;
     * because it is private static, it is shared across adapter instances.
     */
    public static class Adapter extends RecyclerView.Adapter<Adapter.MyHolder> {


        private List<Item> listdata;
        Context context;
        private static int count;


        public Adapter(List<Item> listdata, Context context,BlankFragment blankFragment) {
            this.layoutInflater = LayoutInflater.from(context);
            this.listdata = listdata;
            this.context=context;
            // Creates the shared handler and a do-nothing runnable, so removeCallbacks in the
            // fragment's lifecycle callbacks has a non-null handler even before any playback.
            handler = new Handler();
            this.blankFragment=blankFragment;
            runnable = new Runnable() {
                @Override
                public void run() {

                }
            };


        }

        private LayoutInflater layoutInflater;
        /**
         * Index of the highlighted verse, or -1 for none; run advances it one row per step, and
         * onBindViewHolder highlights the row that matches it.
         */
        private int row_index = -1;
        private int counter = 0;
        // Start offsets (ms) of each verse in the second recitation
        public final int[] secondQariStarts={
                0,6400,10600,15500,21400,27400,34000,47800,57000,72300,87700,
                100800,120300,137500,149200,171400,191200,201700,209500,230000,246000,
                258500,269000,279500,299000,309000,319000,328800,336800,357000,368500,
                384000,397000,406000,420000,434500,445000,461500,473500,484000,494000,
                514000,524300,532500,543000,552000,563500,576000,606500,616500,629000,
                641000,653000,670000,683500,698200,710000,721000,731000,739000,746000,
                766000,775000,787000,796000,804000,821500,835800,850000,860500,875300,
                886000,903000,913000,921000,932000,942000,954000,969000,982000,996000,
                1010000,1028500,1045500,1060000
        };


        // Start offsets (ms) of each verse in the first recitation
        public final int[] firstQariStarts = {0,4400,8000,12000,14800,19400,23700,34350,41100,52740,65400,76145,
                90300,104520,114860,129280,144710,151945,157060,173840,186640,197220,203960,211770,
                226900,232322,238400,244900,251033,271204,279427,292227,302253,309000,323445,334573,
                343741,359442,368028,379121,387260,405734,413304,419415,427200,432588,441932,451511,
                477000,483531,492000,499144,508487,519932,530002,539331,545766,553190,558550,563000,
                569041,581243,586608,594533,601733,608080,622202,632911,643812,652303,662958,673273,
                684590,691640,697507,704547,711085,720525,730274,738000,748023,759404,772790,781867,793792};

        /**
         * Holds row_index minus one at pause time, so resuming can pass it to run and have the
         * first step land back on the paused verse.
         */
        private int pausedPosition = -1;
        public static class CustomHandler extends Handler {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);

            }
        }

        public static class CustomeRunable implements Runnable {
            @Override
            public void run() {

            }
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.item_view, parent, false);
            return new MyHolder(view);
        }
        BlankFragment blankFragment;

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            final Item item = listdata.get(position);

            holder.textView.setText(item.getTitle());
            holder.textView1.setText(item.getTitle1());
            holder.textView2.setText(item.getTitle2());

            if(translationToggle==0)
            {
                holder.textView2.setVisibility(View.VISIBLE);
            }
            else {
                holder.textView2.setVisibility(View.GONE);

            }

            if(font_family==0)
            {
                holder.textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "font1.ttf"));
            }
            else if(font_family==1)
            {
                holder.textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "font2.ttf"));
            }
            else if(font_family==2)
            {
                holder.textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "font3.ttf"));
            }
            else {
                holder.textView.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
            }
            // setTextSize(float) treats the value as scaled pixels.
            holder.textView.setTextSize(font_size);

            // Tapping the row that is playing stops playback; tapping any other row restarts the
            // recitation at that row's start offset.
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Requests a rebind of every row so the highlight follows the new row_index.
                    notifyDataSetChanged();

                    // A second tap on the row in count acts as stop; when mp is null, for example
                    // after the chain released it at the end, the same row starts again instead.
                    if(mp!=null&&position==count)
                    {
                        mp.stop();
                        mp.release();
                        mp=null;
                        count=row_index-1;
                        handler.removeCallbacks(runnable);
                    }

                    else {

                        if(mp!=null) {
                            mp.stop();
                            mp.release();
                            mp = null;
                            count = row_index - 1;
                            handler.removeCallbacks(runnable);
                        }

                        // A fresh player is created for each tap and then positioned using the
                        // offset table of the current recitation.
                        mp=MediaPlayer.create(context, qari[qariIndex]);
                        count=position;

                        // Row 0 plays from the start, and run is given -1 because each step adds
                        // one before painting, so the first highlight lands on row 0.
                        if(position==0)
                        {
                            mp.start();
                            row_index=-1;
                            run(holder,row_index);
                        }
                        else {
                            // Example: tapping row 5 with qariIndex 0 seeks to firstQariStarts[5]
                            // = 19400 ms and calls run with 4, whose first step highlights row 5.
                            if(qariIndex==0) {
                                mp.seekTo(firstQariStarts[count]);
                            }
                            else {
                                mp.seekTo(secondQariStarts[count]);
                            }
                            mp.start();
                            if(count>=0) {
                                run(holder, count - 1);
                            }
                        }

                    }
                }
            });

            // Set on every bind, so the listener that stays is the one from the row bound last,
            // and run receives that row's holder. It cycles through three states: with no player
            // it starts from the beginning, a playing player pauses, and a paused player resumes
            // at the start of the verse that was highlighted.
            blankFragment.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        if (mp == null) {

                            Picasso.get().load(R.drawable.pause128).into(blankFragment.play);
                            mp = MediaPlayer.create(context, qari[qariIndex]);
                            mp.start();

                            row_index=-1;
                            run(holder, row_index);
                        }

                        else if(mp.isPlaying()) {
                            Picasso.get().load(R.drawable.play128).into(blankFragment.play);
                            mp.pause();
                            // Example: pausing while row 7 is highlighted stores 6. Resuming with
                            // qariIndex 0 then seeks to firstQariStarts[7] = 34350 ms, and
                            // run(holder, 6) highlights row 7 again.
                            pausedPosition = row_index-1;
                            // Removing the pending step keeps the highlight from advancing while
                            // the audio is paused.
                            handler.removeCallbacks(runnable);
                        }

                        else
                        {
                            Picasso.get().load(R.drawable.pause128).into(blankFragment.play);
                            if(qariIndex==0)
                            {
                                mp.seekTo(firstQariStarts[pausedPosition+1]);
                            }
                            else {
                                mp.seekTo(secondQariStarts[pausedPosition + 1]);
                            }
                            mp.start();

                            run(holder,pausedPosition);
                        }
                    }

                    catch (IllegalStateException e) {
                        // MediaPlayer throws IllegalStateException when a call is made in a state
                        // it does not allow; the error is shown as a toast instead of ending the
                        // app.
                        TastyToast.makeText(context, "Sorry for Intereption", Toast.LENGTH_LONG, TastyToast.ERROR).show();
                        e.printStackTrace();
                    }

                }
            });


            // Resets to the top with nothing highlighted; the callback is removed before the
            // player is released, so no scheduled step reads the released player.
            blankFragment.stop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    row_index=-1;
                    handler.removeCallbacks(runnable);
                    blankFragment.recyclerView.scrollToPosition(0);
                    notifyDataSetChanged();
                    holder.relativeLayout.setBackgroundColor(android.graphics.Color.parseColor("#d5e7fc"));
                    if(mp!=null)
                    {
                        mp.stop();
                        mp.release();
                        mp=null;
                    }
                    Picasso.get().load(R.drawable.play128).into(blankFragment.play);

                }
            });

            // Each row's colour is worked out from row_index here, which is how
            // notifyDataSetChanged moves the highlight: the matching row gets the highlight colour
            // and every other row the plain background.
            if (row_index == position) {
                holder.relativeLayout.setBackgroundColor(Color.parseColor("#d5e7fc"));
            } else {
                holder.relativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            // Row 0 has no counter; all other rows show the item's counter text.
            if(position==0)
            {
                holder.counterView.setVisibility(View.INVISIBLE);
            }
            else {
                holder.counterView.setVisibility(View.VISIBLE);
                holder.counterView.setText(item.getC());
            }
        }


        @Override
        public int getItemCount() {

            // Also bounds the highlight chain in run, which ends once row_index reaches this size.
            return listdata.size();
        }


        /**
         * Optional; MyHolder.onClick calls it with the clicked adapter position only when one has
         * been set.
         */
        ItemClickListener itemClickListner;


        public void setClickListener(ItemClickListener itemClickListner) {
            this.itemClickListner = itemClickListner;
        }



        public interface ItemClickListener {
            void onItemClick(View v, int position);

        }


        /**
         * Caches the row's views. The item view registers this holder as its click listener, while
         * onBindViewHolder sets a separate listener on relativeLayout.
         */
        public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            MyHolder myHolder;
            private TextView textView,textView1,textView2;
            public MaterialRippleLayout relativeLayout;
            private TextView counterView;
            private Button button;


            public MyHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                textView = itemView.findViewById(R.id.text_view);
                textView1=itemView.findViewById(R.id.text_view1);
                textView2=itemView.findViewById(R.id.text_view2);
                relativeLayout = itemView.findViewById(R.id.six);
                counterView=itemView.findViewById(R.id.counter);

            }

            @Override
            public void onClick(View v) {

                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is being
                // removed or the data changed before layout; that value is passed on unchanged.
                int clickedPosition = getAdapterPosition();
                try {

                    if (itemClickListner != null) {
                        itemClickListner.onItemClick(relativeLayout, clickedPosition);
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "Sorry server down. Try again. Thanks!!!"+e.toString(), Toast.LENGTH_SHORT).show();

                }

            }




        }




        // Highlights verses one after another in step with the playing recitation
        public void run(final MyHolder holder, final int pos) {

            // pos is one less than the first verse to highlight, because the runnable adds one
            // before painting; the first step runs synchronously at the end of this method.
            row_index=pos;

            // The new Handler is tied to the calling thread's looper and replaces the shared one;
            // the static runnable is reassigned as well, so other code can cancel this chain.
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {


                    row_index=row_index+1;
                    // Once row_index passes the last row, the chain ends: the list scrolls back to
                    // the top and the player is released without scheduling another step.
                    if(row_index<getItemCount())
                    {
                        // Requests a rebind so onBindViewHolder moves the highlight to the new
                        // row_index.
                        notifyDataSetChanged();

                        if(row_index==pos) {
                            holder.relativeLayout.setBackgroundColor(Color.parseColor("#d5e7fc"));

                        }


                        else {

                            holder.relativeLayout.setBackgroundColor(android.graphics.Color.parseColor("#d5e7fc"));
                            holder.textView1.setTextColor(Color.parseColor("#000000"));

                        }

                        blankFragment.recyclerView.scrollToPosition(row_index);
                        // The delay is the next verse's start offset minus the player's current
                        // position, so the timing follows the audio instead of adding up error.
                        // Example: at row 3 with qariIndex 0 and the player at 12100 ms, the next
                        // step is posted after 14800 - 12100 = 2700 ms. Handler treats a negative
                        // delay as zero, so the step then runs at once.
                        if(qariIndex==0)
                       {
                           handler.postDelayed(runnable,firstQariStarts[row_index+1]-mp.getCurrentPosition());
                       }

                       else {
                           handler.postDelayed(runnable,secondQariStarts[row_index+1]-mp.getCurrentPosition());
                       }

                    }
                    else {
                        blankFragment.recyclerView.scrollToPosition(0);
                        mp.stop();
                        mp.release();
                        mp=null;
                    }
                }
            };
            runnable.run();

        }


    }
}
