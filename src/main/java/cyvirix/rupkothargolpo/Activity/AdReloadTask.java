package cyvirix.rupkothargolpo.Activity;

/**
 * Reads the static field, so it needs SubcategoriActivity.onCreate to have set it first;
 * onDestroy, which clears it, cancels the tasks still pending.
 */
public final class AdReloadTask implements Runnable {
    @Override
    public void run() {
        SubcategoriActivity.interstitialAd.loadAd();
    }
}
