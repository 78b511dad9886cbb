/*
 * Shows a two-column grid of entries picked by the "catid" and "name" extras of the launching
 * intent, with a bottom banner ad and a full-screen interstitial that it keeps loaded. onCreate
 * builds the view binding by hand, starts both ad loads, fills a hard-coded list, filters it by
 * type and gives the result to the adapter while a three-second loading dialog is shown. The
 * activity is the listener for both ads, so every load failure feeds one shared retry counter and
 * schedules an interstitial reload with growing delays on the handler field. onDestroy cancels
 * those retries and destroys both ads.
 */
package cyvirix.rupkothargolpo.Activity;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cyvirix.rupkothargolpo.R;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import adapter.CategoryAdapter;
import model.Category;
import databinding.SubcategoriActivityBinding;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Implements both ad listener interfaces so the same instance receives callbacks from the
 * interstitial and from the banner.
 */
public class SubcategoriActivity extends AppCompatActivity implements MaxAdListener, MaxAdViewAdListener {
    /**
     * Wraps the inflated root LinearLayout and the RecyclerView; it is created in onCreate before
     * setContentView uses its root view.
     */
    public SubcategoriActivityBinding binding;
    public ArrayList<Category> categories;
    public ArrayList<Category> filteredCategories;
    public CategoryAdapter adapter;
    public String catId;
    /**
     * Static so AdReloadTask can reach it. Each new instance of this screen replaces it, so
     * retries act on the most recently created one. onDestroy clears it.
     */
    public static MaxInterstitialAd interstitialAd;
    public ProgressDialog progressDialog;
    /**
     * Number of load failures since the last successful load; it sets the backoff delay in
     * onAdLoadFailed.
     */
    public int retryCount = 0;
    public MaxAdView bannerAd;
    /** Runs the ad retries; onDestroy cancels those still pending. */
    public Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the binding owns the root view that
        // setContentView later attaches.
        View view = getLayoutInflater().inflate(R.layout.activity_subcategori, null, false);
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.sucategoriview);
        // The grid view is required. If the layout lacks it, creation stops here with an exception
        // that names the missing resource.
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.sucategoriview);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The binding is built before super.onCreate; it only inflates views, so it does not
        // depend on the activity being fully created.
        binding = new SubcategoriActivityBinding((LinearLayout) view, recyclerView);
        super.onCreate(savedInstanceState);
        setContentView(binding.rootView);



        // Creating the interstitial here, before any failure can arrive, means AdReloadTask always
        // finds a non-null static field while this screen is alive.
        interstitialAd = new MaxInterstitialAd(getString(R.string.interstitial_full_screen),this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();


        //banner
        bannerAd = new MaxAdView(getString(R.string.banner_home_footer), this);
        bannerAd.setListener(this);
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
        // The content root is a FrameLayout, so these params with Gravity.BOTTOM pin the banner
        // over the bottom of the screen at the height given by the banner_height dimension.
        bannerAd.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx, Gravity.BOTTOM));
        ViewGroup rootView = findViewById(android.R.id.content);
        rootView.addView(bannerAd);
        bannerAd.loadAd();
// banner code end



        catId=getIntent().getStringExtra("catid");

        // Used only as the action bar title.
        String name= getIntent().getStringExtra("name");

        getSupportActionBar().setTitle(name);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,R.color.colorPrimary)));
        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimary));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        categories=new ArrayList<>();
        // The adapter starts with the full list, but its items are replaced with the filtered list
        // before the first layout is needed.
        adapter=new CategoryAdapter(SubcategoriActivity.this,categories);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(SubcategoriActivity.this,2));
        binding.recyclerView.setAdapter(adapter);

        categories.clear();

        // The first argument does not affect which entries appear. Only the last argument, the
        // type, is matched against catId below, so repeated values in the first position are not a
        // problem for the filter.
        categories.add(new Category("50", "তুঁতে",
                "https://blogger.googleusercontent.com/img/b/R29vZ2xl/AVvXsEg8E1mkb-Fyu9NlDIEY9Azl-oGJY4PmE8y9B9VMWhN7iGbProVnkgYoorkFmhxN-3BuDy0DUpR6d29QDVG7seOUCagDDHEWAxiPZrywUY026cldy-UY3fK18spLSapLkZynQvl0EJW-7Qtx73W4Ju8I4BG5ZpIMPla6uLxzY1ClYrvK7lCRJuifR5a6kQ/s16000/Star-Jalsha-new-show-'Tunte'-full-cast-and-promo.jpg", "1"));

        categories.add(new Category("51", "গুড্ডি",
                "https://bengali.cdn.zeenews.com/bengali/sites/default/files/2022/02/24/365967-guddi.jpg", "1"));

        categories.add(new Category("52", "ইরাবতীর চুপকথা",
                "https://d30ny7ijak9wq4.cloudfront.net/s3fs-public/images/story/2018/08/31/Irabotir%20Chupkotha.jpg", "1"));

        categories.add(new Category("53", "\u0985\u09a8\u09c1\u09b0\u09be\u0997\u09c7\u09b0 \u099b\u09cb\u0981\u09df\u09be",
                "https://akm-img-a-in.tosshub.com/lingo/atbn/images/photo_gallery/202201/anurager_chhoya_new_bengali_serial_starring_01.jpg", "1"));

        categories.add(new Category("54", "\u0997\u09be\u0981\u099f\u099b\u09dc\u09be",
                "https://parambolg.com/wp-content/uploads/2023/02/Gat-Chara-01-ok.jpg", "1"));


        categories.add(new Category("50", "সখী", "https://bongtrend.com/wp-content/uploads/2023/03/Panchami-fame-Susmita-Dey-and-Shinjinee-Chakraborty-are-good-friends-in-real-life.jpg", "1"));
        categories.add(new Category("51", "\u09ae\u09b9\u09be\u09a8\u09be\u09df\u0995", "https://upload.wikimedia.org/wikipedia/en/d/d3/Mahanayak_serial.jpg", "1"));
        categories.add(new Category("52", "কলের বউ", "https://static.toiimg.com/photo/msid-73265520/73265520.jpg", "1"));
        categories.add(new Category("53", "ভূমিকন্যা", "https://static.toiimg.com/thumb/msid-65681236,width-400,resizemode-4/65681236.jpg", "1"));
        categories.add(new Category("54", "দুগ্গা দুগ্গা", "https://3.bp.blogspot.com/-7W9vXp77Qp4/Vsq97UPMqeI/AAAAAAAAC_4/GA3XmAeWMvQ/w1200-h630-p-k-no-nu/Dugga%2BDugga%2B-%2BStar%2BJalsha%2BTV%2BSerial%2BFT.%2BRaja%252C%2BAnindita%2B%2BTV%2BShow.JPG", "1"));



        categories.add(new Category("50", "বাজলো তোমার আলোর বেণু", "https://i.ytimg.com/vi/yzEbF55ywtM/maxresdefault.jpg", "1"));
        categories.add(new Category("51", "পঞ্চমী", "https://www.365reporter.com/wp-content/uploads/2022/11/Panchomi-Serial-Star-Jalsha-Cast-Wiki-Story-Release-Date.jpg", "1"));
        categories.add(new Category("52", "এক্কাদোক্কা", "https://www.365reporter.com/wp-content/uploads/2022/06/Ekka-Dokka-Serial-Star-Jalsha-Wiki-Cast-Story-Release-Date.jpg", "1"));
        categories.add(new Category("50", "\u09ac\u09be\u0982\u09b2\u09be \u09ae\u09bf\u09a1\u09bf\u09df\u09be\u09ae", "https://img.tellybest.com/article/202210/620x330_bangla-medium-serial-cast-star-jalsha-wiki-story-release-date-latest-updates.jpg", "1"));



        categories.add(new Category("60", "Jagadhatri", "https://upload.wikimedia.org/wikipedia/en/d/dd/Jagaddhatri.png", "1"));
        categories.add(new Category("201", "Phulki", "https://1minutenewz.in/wp-content/uploads/2023/08/Phulki-Serial-new-promo-come-out-that-phulki-in-denger.jpg", "1"));
        categories.add(new Category("201", "Neem Phooler Madhu", "https://akamaividz2.zee5.com/image/upload/w_1082,h_609,c_scale,f_webp,q_auto:eco/resources/0-1-6z5339377/list/000000071fc440646ee5434b895cca682dc058f2.jpg", "1"));
        categories.add(new Category("201", "Gouri Elo", "https://www.365reporter.com/wp-content/uploads/2022/02/Gouri-Elo-Serial-Zee-Bangla-Wiki-Cast-Story-Release-Date.jpg", "1"));

        categories.add(new Category("60", "Mon Ditey Chai", "https://upload.wikimedia.org/wikipedia/en/d/dd/Jagaddhatri.png", "2"));
        categories.add(new Category("201", "Khelna Bari", "https://i0.wp.com/wikiwiki.in/wp-content/uploads/2022/12/Mon-Dite-Chai-Zee-Bangla-.jpg", "2"));
        categories.add(new Category("201", "Mili", "https://img.tellybest.com/article/202205/620x330_khelna-bari-serial-cast-zee-bangla-wiki-story-actors-names-with-photos.jpg", "2"));



        categories.add(new Category("202", "স্বপ্নডানা", "https://www.gillitv.live/wp-content/uploads/2022/04/Swapnodana.webp", "1"));
        categories.add(new Category("202", "কথা কাহিনি", "https://upload.wikimedia.org/wikipedia/en/7/79/Chotisarrdaarnilogo.jpeg", "1"));
        categories.add(new Category("202", " নিশির ডাক", "https://ik.imagekit.io/hoichoi/svf/wp-content/uploads/2018/12/Nishir-Daak-Inside-Page-Banner-Image.jpg", "1"));

        categories.add(new Category("202", "\u0986\u09a6\u09b0\u09c7\u09b0 \u099b\u09cb\u0981\u09df\u09be", "https://bestmediainfo.com/uploads/2022/06/1654248715.colorsBshow.jpg", "1"));
        categories.add(new Category("202", "ব্যারিস্টার বাবু", "https://www.iwmbuzz.com/wp-content/uploads/2020/02/review-of-colors-barrister-babu-takes-on-gender-inequities-with-full-enthusiasm.jpg", "1"));
        // This is the only entry of type "3", so a catid of "3" shows a single tile.
        categories.add(new Category("202", "\u099f\u09c1\u09ae\u09cd\u09aa\u09be \u0985\u099f\u09cb\u0993\u09df\u09be\u09b2\u09bf ", "https://cdn.colorsbangla.com/wp-content/uploads/2023/02/09082500/Tumpa-Autowali.png", "3"));

        categories.add(new Category("202", "Nandini ", "https://livecms-v2.epicon.in//featured-images/1692266230-dharti-putra-nandini-thumbnailbanner-580x380.jpg", "1"));
        categories.add(new Category("202", "Alor Theekana", "https://www.jiocinemausa.com/wp-content/uploads/2023/06/alor-theekana-s01-e258-3rd-june-2023.jpg", "1"));
        categories.add(new Category("202", "Biyer Phool", "https://sund-images.sunnxt.com/166836/960x540_BiyerPhool_166836_c0679e49-0515-409d-9167-54a9b4143ad2.jpg", "1"));




        // The entries of type "4" start here; a catid of "4" keeps exactly these six, from this
        // line through the one after the blank lines.
        categories.add(new Category("203", "Saathi", "https://i.ytimg.com/vi/I4M3GMFxW3Y/maxresdefault.jpg", "4"));
        categories.add(new Category("203", "Phaguner Mohona", "https://sund-images.sunnxt.com/168267/832x623_RoopSagoreMonerManush_168267_61fe5790-ff3d-4ceb-80b6-6d8da9f8c0aa.jpg", "4"));
        categories.add(new Category("203", "আলোর ঠিকানা", "https://i.ytimg.com/vi/ikcMKzbc0tU/maxresdefault.jpg", "4"));
        categories.add(new Category("203", "Shyama", "https://sund-images.sunnxt.com/166836/960x540_BiyerPhool_166836_c0679e49-0515-409d-9167-54a9b4143ad2.jpg", "4"));
        categories.add(new Category("203", "ফাগুনের মোহনা", "https://sund-images.sunnxt.com/157948/1920x1080_PhagunerMohona_157948_190e23fe-4775-44be-8a74-65dadf7c4036.jpg", "4"));


        categories.add(new Category("203", "সাথী", "https://upload.wikimedia.org/wikipedia/en/0/03/Saathi_Sun_Bangla.jpg","4" ));


        // Keep only the entries whose type matches the requested category id
        filteredCategories=new ArrayList<>();
        for (Category category : categories) {
            // The check uses contains, not equals, and catId must be non-null or contains throws.
            // For example, a catid of "2" keeps the three entries whose type is "2".
            if (category.type.toLowerCase().contains(this.catId)) {
                filteredCategories.add(category);
            }
        }
        // The adapter's items field is assigned directly, so notifyDataSetChanged is what makes
        // the grid redraw with the filtered list.
        adapter.items = filteredCategories;
        adapter.notifyDataSetChanged();


        //progress
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // This uses a separate Handler from the handler field, so onDestroy's
        // removeCallbacksAndMessages does not cancel it; onDestroy dismisses the dialog directly
        // instead.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        }, 3000); // 3000 milliseconds = 3 seconds


    }

    @Override
    public void onDestroy() {
        // Both ads, pending retries and the dialog are torn down before super.onDestroy. The
        // fields are set in onCreate, so the null checks only matter if creation stopped early.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            // Destroying the ad and clearing the shared static field must come after the pending
            // retries are removed, so no queued AdReloadTask runs against a destroyed ad.
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }



    //Tool bar Back Button
    @Override
    public boolean onSupportNavigateUp() {
        // finish closes this screen; the return value from super is still passed back to the
        // framework.
        finish();
        return super.onSupportNavigateUp();
    }
    /**
     * Both the banner and the interstitial report here, so a successful banner load also resets
     * the backoff for the interstitial.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        // The ad is loaded, reset the retry count
        retryCount = 0;
    }

    /**
     * This runs for either ad unit, because adUnitId is not checked. Each failure schedules an
     * interstitial reload, and the delay is 2^min(6, retryCount) seconds. For example, the 1st
     * failure waits 2 s, the 3rd waits 8 s, and the 6th and every later one wait 64 s until a load
     * succeeds and resets the counter.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Increase the retry count
        retryCount++;

        // Calculate the delay for the next ad load attempt
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount))); // Cap the delay at 64 seconds

        // Schedule the next ad load attempt after the delay
        handler.postDelayed(new AdReloadTask(), delayMillis);
    }
    /**
     * Left empty; it exists because the implemented listener interfaces declare it.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {
        // Ad displayed
    }

    /**
     * Loading again as soon as the ad is closed gives the next show a ready ad, without going
     * through the backoff counter.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        // Ad closed, load the next interstitial ad
        interstitialAd.loadAd();
    }

    /**
     * Left empty; it exists because the implemented listener interfaces declare it.
     */
    @Override
    public void onAdClicked(MaxAd ad) {
        // Ad clicked
    }

    /**
     * Reloads right away, with no delay, unlike the backoff path taken when a load fails.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Ad failed to display, try loading it again
        interstitialAd.loadAd();
    }

    /**
     * Banner-only callback from MaxAdViewAdListener; nothing is done when the banner expands.
     */
    @Override
    public void onAdExpanded(MaxAd ad) {
        // Ad Expanded
    }

    /**
     * Banner-only callback; nothing is done when the banner collapses.
     */
    @Override
    public void onAdCollapsed(MaxAd ad) {
        // Ad Collapsed
    }
}
