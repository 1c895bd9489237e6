// Stand-in for the ambilwarna colour picker (not served by Maven Central): red, green and blue bars
// that start from the given colour; OK hands the chosen opaque colour on, Cancel calls onCancel.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog implements DialogInterface.OnClickListener {
	public interface OnAmbilWarnaListener {
		void onOk(AmbilWarnaDialog dialog, int color);

		void onCancel(AmbilWarnaDialog dialog);
	}

	final OnAmbilWarnaListener listener;
	final SeekBar[] bars = new SeekBar[3];
	final AlertDialog dialog;

	public AmbilWarnaDialog(Context context, int color, OnAmbilWarnaListener listener) {
		this.listener = listener;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < 3; i++) {
			int shift = 16 - 8 * i;
			bars[i] = new SeekBar(context);
			bars[i].setMax(255);
			bars[i].setProgress(color >> shift & 0xff);
			bars[i].setProgressTintList(ColorStateList.valueOf(0xff000000 | 0xff << shift));
			layout.addView(bars[i]);
		}
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton("OK", this).setNegativeButton("Cancel", this).create();
	}

	public void show() {
		dialog.show();
	}

	/**
	 * Only the two buttons reach this method, so closing the dialog with back or an outside touch
	 * never calls onCancel, while the real ambilwarna dialog reports that as a cancel too.
	 */
	@Override
	public void onClick(DialogInterface d, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			listener.onOk(this, Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress()));
		} else {
			listener.onCancel(this);
		}
	}
}
