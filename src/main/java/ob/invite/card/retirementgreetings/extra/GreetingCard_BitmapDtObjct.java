/*
 * Serializable holder that carries an image as raw bytes.
 */
package ob.invite.card.retirementgreetings.extra;

import java.io.Serializable;

public class GreetingCard_BitmapDtObjct  implements Serializable{

	public byte[] imageByteArray;

}
