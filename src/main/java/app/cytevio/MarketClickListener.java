package app.cytevio;

import android.view.View;

public final class MarketClickListener implements View.OnClickListener
{
    final HouseAd owner;

    public MarketClickListener(HouseAd owner){
        this.owner = owner;
    }

    /**
     * Records the show first, so it is counted even if opening the store throws.
     */
    @Override
    public final void onClick(View v)
    {
        HouseAd.recordShow(owner.appContext, owner.adKey);
        owner.openStore();
        owner.activity.finish();
    }
}
