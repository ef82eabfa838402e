/*
 * Handles a dismiss click by incrementing the stored show count under the ad key, then finishing
 * the owning activity.
 */
package app.cytevio;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener
{
    final HouseAd owner;

    public DismissClickListener(HouseAd owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        // record dismiss
        HouseAd.recordShow(owner.appContext, owner.adKey);
        owner.activity.finish();
    }
}
