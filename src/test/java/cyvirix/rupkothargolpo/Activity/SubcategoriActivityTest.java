/*
 * Robolectric tests of SubcategoriActivity, each run on a fresh launch with catid "4" and name
 * "Sun Bangla". They cover the grid, the action bar, the loading dialog, the banner and the
 * interstitial's reload schedule. The stubbed ads fail every load through a post to the main
 * looper. So the tests advance the clock with runUntil and watch retryCount, which counts
 * failures. After destroy, no further load may reach the activity.
 */
package cyvirix.rupkothargolpo.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;

import cyvirix.rupkothargolpo.Launcher;
import cyvirix.rupkothargolpo.R;
import model.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubcategoriActivityTest {
    /**
     * Fields initialise in declaration order, so this time is read before the launch below, and
     * runUntil measures from it.
     */
    private final long start = SystemClock.uptimeMillis();
    /**
     * JUnit makes a new instance for each test, so every test gets its own freshly launched
     * activity.
     */
    private final ActivityController<SubcategoriActivity> controller = Launcher.launch("4", "Sun Bangla");
    private final SubcategoriActivity activity = controller.get();

    /**
     * Runs the main looper until the given time, in milliseconds after the launch began; setting
     * the screen up moves the clock on by a few frames, so timers are checked 100 ms after due.
     */
    private void runUntil(long millis) {
        // Idles only for the time still left. For example, with start 100 and the clock now at
        // 350, runUntil(2999) idles 2749 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + millis - SystemClock.uptimeMillis()));
    }

    @Test
    public void gridShowsTheChannelsEntriesInTwoColumns() {
        List<String> names = new ArrayList<>();
        for (Category category : activity.adapter.items) {
            names.add(category.name);
        }
        assertEquals(Arrays.asList("Saathi", "Phaguner Mohona", "আলোর ঠিকানা", "Shyama", "ফাগুনের মোহনা", "সাথী"), names);
        assertEquals(2, ((GridLayoutManager) activity.binding.recyclerView.getLayoutManager()).getSpanCount());
        // The child count covers cells actually laid out, so this also checks that all six were
        // bound, not just listed.
        assertEquals(6, activity.binding.recyclerView.getChildCount());
    }

    @Test
    public void actionBarShowsTheNameInThePrimaryColourWithTheUpArrow() {
        ActionBar actionBar = activity.getSupportActionBar();
        int primary = activity.getColor(R.color.colorPrimary);
        assertEquals("Sun Bangla", actionBar.getTitle());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(primary, activity.getWindow().getStatusBarColor());
        View bar = activity.findViewById(androidx.appcompat.R.id.action_bar_container);
        // The bar's background is read by reflection from the private mBackground field, and the
        // cast expects a ColorDrawable there.
        assertEquals(primary, ((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor());
    }

    @Test
    public void upClosesTheScreen() {
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadingDialogStaysThreeSeconds() {
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertSame(activity.progressDialog, dialog);
        assertEquals("Loading...", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        // 2999 ms is just short of the three-second timer, and 3100 allows the 100 ms slack noted
        // on runUntil.
        runUntil(2999);
        assertTrue(dialog.isShowing());
        runUntil(3100);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bannerLiesAtTheBottomOfTheContent() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.bannerAd.getLayoutParams();
        assertSame(content, activity.bannerAd.getParent());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.banner_height), params.height);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(Gravity.BOTTOM, params.gravity);
    }

    @Test
    public void interstitialLoadsAgainWhenHiddenOrNotDisplayed() {
        // The count is taken as the test finds it, since create has already recorded failures.
        int failures = activity.retryCount;
        activity.onAdHidden(null);
        // runUntil(0) only lets the stub's posted failure of the reload run, which is what raises
        // the count.
        runUntil(0);
        assertEquals(failures + 1, activity.retryCount);
        activity.onAdDisplayFailed(null, null);
        runUntil(0);
        assertEquals(failures + 2, activity.retryCount);
    }

    @Test
    public void failedLoadsRetryAfterADoublingDelayCappedAtAMinute() {
        // Both ads failed on create; each reload of the interstitial fails again and is counted.
        assertEquals(2, activity.retryCount);
        // Reload moments in seconds after launch. Just before each one the count must still hold,
        // and 100 ms after it must have risen by one.
        long[] reloads = {2, 4, 10, 20, 42, 84, 106};
        for (int i = 0; i < reloads.length; i++) {
            runUntil(reloads[i] * 1000 - 1);
            assertEquals(2 + i, activity.retryCount);
            runUntil(reloads[i] * 1000 + 100);
            assertEquals(3 + i, activity.retryCount);
        }
        // A successful load resets the count, so the failure that follows, reported at 106.1 s,
        // makes it 1 and schedules a reload 2 s later, at exactly 108.1 s.
        activity.onAdLoaded(null);
        activity.onAdLoadFailed("unit", null);
        runUntil(108099);
        assertEquals(1, activity.retryCount);
        runUntil(108100);
        assertEquals(2, activity.retryCount);
    }

    @Test
    public void destroyReleasesAdsRetriesAndDialog() {
        controller.destroy();
        assertFalse(activity.progressDialog.isShowing());
        // interstitialAd is static and shared across instances, so destroy has to clear it.
        assertNull(SubcategoriActivity.interstitialAd);
        int failures = activity.retryCount;
        // Loading the banner after destroy checks that no failure reaches the activity any more.
        activity.bannerAd.loadAd();
        // A retry left pending would find no interstitial to load.
        runUntil(200000);
        assertEquals(failures, activity.retryCount);
    }
}
