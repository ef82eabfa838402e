package app.ui;

import android.app.Activity;
import android.widget.TextView;

/**
 * View helpers for activities.
 */
public final class ViewHelper
{
    /**
     * Sets the text of the TextView with the given id.
     */
    public static void setText(Activity activity, int id, String text)
    {
        TextView view = (TextView) activity.findViewById(id);
        view.setText(text);
    }
}
