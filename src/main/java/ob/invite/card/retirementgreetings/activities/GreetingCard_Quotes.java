/*
 * Shows a full-screen list of quotes read from the quote database helper, with a banner ad at the
 * top. Tapping a quote that is not blank sends its text, with fixed text and shadow settings, back
 * as an OK result to the activity that started this one, then closes. The adapter and tap listener
 * are set only when the helper returns at least one quote. The progress bar is hidden at the end
 * of onCreate in both cases.
 */
package ob.invite.card.retirementgreetings.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

import ob.invite.card.retirementgreetings.R;
import ob.invite.card.retirementgreetings.alladapters.GreetingCard_QuotesAdapter;
import ob.invite.card.retirementgreetings.quotes.GreetingCard_QuoteDatabasehelper;
import ob.invite.card.retirementgreetings.quotes.GreetingCard_QuoteItem;

public class GreetingCard_Quotes extends AppCompatActivity {
    ListView quotesList;
    TextView textView_heading;
    ImageView imageButton_back;
    GreetingCard_QuotesAdapter quoteAdapter;
    ArrayList<GreetingCard_QuoteItem> quotelist = new ArrayList<GreetingCard_QuoteItem>();
    GreetingCard_QuoteDatabasehelper dataBaseHelper;
    String str_category, selectedQuote;
    ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.greetingscard_addquotes);
        com.google.android.gms.ads.AdView dkadView = findViewById(R.id.adView);
        AdRequest dkadRequest = new AdRequest.Builder().build();
        dkadView.loadAd(dkadRequest);

        dataBaseHelper = new GreetingCard_QuoteDatabasehelper(GreetingCard_Quotes.this);

        imageButton_back = findViewById(R.id.imageButton_back);
        quotesList = findViewById(R.id.quotesList);
        textView_heading = findViewById(R.id.textView_heading);

        progressbar = findViewById(R.id.progressBar);
        progressbar.setIndeterminate(true);

        str_category = "BDay Wish";

        imageButton_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // This replaces the empty list made at field creation. The call returns the list directly,
        // so loading ends inside onCreate, before the progress bar is hidden below.
        quotelist = dataBaseHelper.getAllQuotesCategory();

        // With an empty result no adapter is attached, so the list shows nothing and taps have no
        // handler.
        if(quotelist.size() > 0) {
            quoteAdapter = new GreetingCard_QuotesAdapter(GreetingCard_Quotes.this,quotelist);
            quotesList.setAdapter(quoteAdapter);


            quotesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedQuote = quotelist.get(position).getQuoteText();

                    // Trimming means a quote made only of spaces or line breaks counts as empty.
                    // Tapping one does nothing, and the activity stays open.
                    if(quotelist.get(position).getQuoteText().trim().length()>0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The text is trimmed first, then each line break becomes a space: "
                        // Enjoy\nthe rest " becomes "Enjoy\nthe rest", then "Enjoy the rest".
                        bundle.putString("text",quotelist.get(position).getQuoteText().trim().replace("\n", " "));
                        bundle.putString("str_fontName","");
                        // Colors are parsed from hex strings: white text with a black shadow.
                        bundle.putInt("textColor", Color.parseColor("#FFFFFF"));
                        bundle.putInt("textAlpha", 100);
                        bundle.putInt("textshadowColor", Color.parseColor("#000000"));
                        bundle.putInt("textShadowProgress", 2);
                        bundle.putString("bgDrawable", "0");

                        bundle.putInt("backgroundColor", 0);
                        bundle.putInt("backgroundAlpha", 255);
                        intent.putExtras(bundle);
                        // The result must be set before finish, or the caller gets no data back.
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }

            });

        }
        progressbar.setVisibility(View.GONE);

    }

}
