/*
 * Feeds a list of quote items into an AdapterView, one row per item, showing each item's text and
 * ID in two TextViews. Rows are inflated once and then reused through a holder kept in the view's
 * tag.
 */
package ob.invite.card.retirementgreetings.alladapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ob.invite.card.retirementgreetings.R;
import ob.invite.card.retirementgreetings.quotes.GreetingCard_QuoteItem;

public class GreetingCard_QuotesAdapter extends BaseAdapter
{
    /**
     * Held by reference, not copied, so getCount and getView read whatever the caller's list holds
     * when they run.
     */
    ArrayList<GreetingCard_QuoteItem> quoteList;
    /**
     * Must be an Activity, because getView casts it to get a layout inflater.
     */
    Context context;

    public GreetingCard_QuotesAdapter(Context context, ArrayList<GreetingCard_QuoteItem> quotes)
    {
        this.context = context;
        this.quoteList = quotes;
    }


    @Override
    public int getCount() {
        return quoteList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A null convertView means there is no recycled row to reuse. The parent supplies
            // layout params, and attachToRoot is false because the AdapterView adds the row
            // itself.
            convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.greetingscard_quotes_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.quoteText = convertView.findViewById(R.id.textView_quoteText);
            viewHolder.quoteID = convertView.findViewById(R.id.tetxView_quoteID);

            // The holder is stored in the tag so that recycled rows skip findViewById on every
            // bind.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.quoteText.setText(quoteList.get(position).getQuoteText());
        viewHolder.quoteID.setText(quoteList.get(position).getQuoteID());


        return convertView;
    }

    /**
     * Caches the two TextViews of one row.
     */
    static class ViewHolder{
        public TextView quoteText, quoteID;
    }
}
