/*
 * Attaches an ImageClickSpan over an img tag's image character so inline images in parsed HTML
 * become tappable.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ImageSpan;

import org.xml.sax.XMLReader;

public class ImgTagHandler implements Html.TagHandler {
	private Context context = null;
	public ImgTagHandler(Context context) {
		this.context = context;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void handleTag(boolean opening, String tag, Editable edit,
			XMLReader xmlReader) {
		if (tag.toLowerCase().equals("img")) {
			int len = edit.length();
			// Expects an ImageSpan covering the last character, and images[0] throws if there is
			// none. The opening flag is not checked, so this runs for both tag events.
			ImageSpan[] images = edit.getSpans(len - 1, len, ImageSpan.class);
			String imgURL = images[0].getSource();
			edit.setSpan(new ImageClickSpan(this, context, imgURL), len - 1, len,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
}
