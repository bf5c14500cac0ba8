package app.clock;

import android.view.View;

import y6.LabelUtils;

/**
 * Click listener holding an action code; every code, known or not, ends in
 * LabelUtils.reloadWeatherViews().
 */
public final class QuoteClickListener implements View.OnClickListener{
    public final int action;

    public QuoteClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                LabelUtils.reloadWeatherViews();
                break;
            default:
                LabelUtils.reloadWeatherViews();
                break;
        }
    }
}
