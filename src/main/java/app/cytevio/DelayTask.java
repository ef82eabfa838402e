package app.cytevio;

import android.os.AsyncTask;

import app.util.AppUtils;

/**
 * Closes the ad after owner.delayMillis, 8000 ms by default, by clicking its close button on the
 * UI thread.
 */
public final class DelayTask extends AsyncTask<Object, Object, Object>
{
    /* ---------------------------------------- fields ---------------------------------------- */
    public boolean cancelled;
    final HouseAd owner;

    /* ---------------------------------------- methods ---------------------------------------- */
    public DelayTask(HouseAd owner)
    {
        super();
        this.owner = owner;
    }

    // waits for the delay, then closes the ad on the UI thread unless cancelled
    @Override
    protected final Object doInBackground(Object... params)
    {
        AppUtils.sleep(owner.delayMillis);
        // cancelled is checked only after the full sleep. Setting it suppresses the close but does
        // not shorten the wait.
        if (!cancelled)
        {
            owner.activity.runOnUiThread(new CloseClickRunnable(this));
        }

        return null;
    }
}
