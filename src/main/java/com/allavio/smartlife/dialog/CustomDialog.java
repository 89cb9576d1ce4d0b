/*
 * Builds a two-button dialog in the MyDialog style: the Builder collects title, message, button
 * labels and listeners, and create() inflates the layout, fills the texts and wires both buttons
 * through one helper. A button with no listener simply closes the dialog, while one with a
 * listener hands the dialog and its button code to that listener instead.
 */
package com.allavio.smartlife.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allavio.superlife.R;

/**
 * 带标题、内容、确定和取消按钮的对话框
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context, R.style.MyDialog);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		/**
		 * Each call makes a new dialog from the current settings, so one Builder can produce
		 * several dialogs.
		 */
		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			dialog.setContentView(R.layout.custom_dialog_layout);
			((TextView) dialog.findViewById(R.id.tv_custom_dialog_title)).setText(title);
			((TextView) dialog.findViewById(R.id.tv_custom_dialog_message)).setText(message);
			bind(dialog, (Button) dialog.findViewById(R.id.btn_custom_dialog_ok), positiveText,
					positiveListener, DialogInterface.BUTTON_POSITIVE);
			bind(dialog, (Button) dialog.findViewById(R.id.btn_custom_dialog_cancel), negativeText,
					negativeListener, DialogInterface.BUTTON_NEGATIVE);
			return dialog;
		}

		/**
		 * which is BUTTON_POSITIVE or BUTTON_NEGATIVE, passed on so a single listener can tell the
		 * two buttons apart.
		 */
		private void bind(final CustomDialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With a listener set, dismissing is left to it, so the dialog stays open
					// unless the listener calls dismiss.
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
		}
	}
}
