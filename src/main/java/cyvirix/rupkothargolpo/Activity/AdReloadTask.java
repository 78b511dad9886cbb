package cyvirix.rupkothargolpo.Activity;

/**
 * Reads the static field, so it needs SubcategoriActivity.onCreate to have set it first.
 */
public final class AdReloadTask implements Runnable {
    @Override
    public void run() {
        SubcategoriActivity.interstitialAd.loadAd();
    }
}
