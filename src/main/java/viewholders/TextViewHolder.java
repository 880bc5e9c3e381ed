/*
 * Row that shows one string in a single text view.
 */
package viewholders;

import android.view.View;
import android.widget.TextView;

import app.list.ItemViewHolder;
import app.resources3.ViewIds2;

public class TextViewHolder extends ItemViewHolder {

	private final TextView text;

	public TextViewHolder(View itemView) {
		super(itemView);

		text = itemView.findViewById(ViewIds2.textItem);
	}

	public void bind(String item) {
		// Each bind replaces the text, so a recycled row shows only the new string.
		text.setText(item);
	}
}
