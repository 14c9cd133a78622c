/*
 * Adapts a list of templates to grid cells. getView inflates a cell or reuses one, and on every
 * call decodes the template's thumbnail from assets into it, with no caching.
 */
package ob.invite.card.retirementgreetings.alladapters;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import ob.invite.card.retirementgreetings.R;
import ob.invite.card.retirementgreetings.extra.GreetingCard_TemplateInfo;

/**
 * The template grid's cells: each shows its template's thumbnail image from assets. The category and
 * preferences that GreetingCard_FragmentMain hands in are not needed to draw a cell.
 */
public class GreetingCard_MyFramesAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<GreetingCard_TemplateInfo> templates;

    /**
     * The list is kept by reference, not copied.
     */
    public GreetingCard_MyFramesAdapter(Activity activity, ArrayList<GreetingCard_TemplateInfo> templates, String catName, SharedPreferences prefs) {
        this.activity = activity;
        this.templates = templates;
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Override
    public Object getItem(int position) {
        return templates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the grid offers no recycled cell.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.greetingscard_item_gridview, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.imageView_gridItem);
        try (InputStream in = activity.getAssets().open(templates.get(position).getTHUMB_URI())) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // A missing asset clears the image, so a recycled cell does not keep the previous
            // template's thumbnail.
            imageView.setImageDrawable(null);
        }
        return convertView;
    }
}
