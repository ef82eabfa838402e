/*
 * Posted by DelayTask to the UI thread once its delay ends; it clicks the ad's close button when
 * that button exists.
 */
package app.cytevio;

import android.widget.ImageView;

final class CloseClickRunnable implements Runnable
{
    final DelayTask task;

    CloseClickRunnable(DelayTask task){
        this.task = task;
    }

    @Override
    public final void run()
    {
        ImageView closePanel = task.owner.getCloseButton();
        if (closePanel != null)
        {
            closePanel.performClick();
        }
    }
}
