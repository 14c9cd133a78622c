/*
 * Reads an image's EXIF orientation tag and maps it to a rotation in degrees, with 0 as the
 * fallback.
 */
package ob.invite.card.retirementgreetings.utilits;

import android.media.ExifInterface;
import android.text.TextUtils;

public class GreetingCard_ExtUtls {
    private GreetingCard_ExtUtls() {
    }

    /**
     * Flipped or transposed orientations, a non-numeric tag (parseInt throws) and an unreadable
     * file all end at the final 0.
     */
    public static int getExifRotation( String imgPath) {
        try {
            ExifInterface exif =new ExifInterface(imgPath);
            // We only recognize a subset of orientation tag values.
            String orientation =exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            // A missing or empty tag skips parsing.
            if(!TextUtils.isEmpty(orientation)){
                switch (Integer.parseInt(orientation)) {
                    case ExifInterface.ORIENTATION_NORMAL:
                        return 0;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                }
            }

        }catch(Exception exc){}

        // Default to no rotation when the EXIF orientation can't be read
        return 0;

    }
}
