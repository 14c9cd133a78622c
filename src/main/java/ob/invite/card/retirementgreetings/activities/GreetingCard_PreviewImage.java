/*
 * Displays the card image at the path the caller passes and lets the user share it. The Back
 * behaviour follows GreetingCard_Constants.isFromEdit, which the editor sets before opening this
 * screen.
 */
package ob.invite.card.retirementgreetings.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.File;

import ob.invite.card.retirementgreetings.R;
import ob.invite.card.retirementgreetings.extra.GreetingCard_Constants;

/**
 * Shows one saved card, the file named by the extra "image_uri1", and shares it.
 */
public class GreetingCard_PreviewImage extends Activity {
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.greetingscard_preview);

        // The extra is a plain file path, not a URI; decodeFile gives null for a missing or
        // unreadable file, and the preview is then empty.
        imagePath = getIntent().getStringExtra("image_uri1");
        ((ImageView) findViewById(R.id.imageView_preview)).setImageBitmap(BitmapFactory.decodeFile(imagePath));

        findViewById(R.id.imageButton_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // The stored path is wrapped in a file URI so the chosen app can read the image.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                startActivity(Intent.createChooser(share, "Share using"));
            }
        });
    }

    /** From the editor's save, Back goes home; from the saved cards, back to them. */
    @Override
    public void onBackPressed() {
        if (GreetingCard_Constants.isFromEdit) {
            Intent home = new Intent(this, GreetingCard_FirstPage.class);
            // CLEAR_TOP brings the first page forward if it is already in the task and closes the
            // screens above it, which takes the editor off the stack.
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(home);
        }
        // Finishes in both cases; when the preview came from the saved cards, finishing alone
        // returns to them.
        finish();
    }
}
