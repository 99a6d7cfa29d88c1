// Stand-in for Facebook's Android SDK 3.x WebDialog: the Facebook web page dialogs (here only the
// app request "invite" dialog), not rebuilt. The dialog shows the Bundle's title and message with Send
// and Cancel buttons. Send reports a Bundle with a new "request" id; Cancel (or backing out of the
// dialog) reports a FacebookOperationCanceledException.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog extends Dialog {

	/**
	 * Request ids count up from here across every dialog in the process, so the first Send reports
	 * 1001. In the SDK the id comes from Facebook's reply instead.
	 */
	private static int lastRequestId = 1000;

	private final OnCompleteListener listener;
	private boolean reported = false;

	private WebDialog(Context context, Bundle params, OnCompleteListener listener) {
		super(context);
		this.listener = listener;

		String title = params == null ? null : params.getString("title");
		String message = params == null ? null : params.getString("message");
		if (title != null) {
			setTitle(title);
		}

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);

		TextView messageView = new TextView(context);
		messageView.setText(message == null ? "" : message);
		layout.addView(messageView);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);

		Button send = new Button(context);
		send.setText("Send");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle values = new Bundle();
				values.putString("request", nextRequestId());
				dismiss();
				report(values, null);
			}
		});
		buttons.addView(send);

		Button cancel = new Button(context);
		cancel.setText("Cancel");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				report(null, new FacebookOperationCanceledException());
			}
		});
		buttons.addView(cancel);

		layout.addView(buttons);
		setContentView(layout);

		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				report(null, new FacebookOperationCanceledException());
			}
		});
	}

	private static synchronized String nextRequestId() {
		lastRequestId++;
		return String.valueOf(lastRequestId);
	}

	// Each dialog reports once.
	private void report(Bundle values, FacebookException error) {
		if (reported) {
			return;
		}
		reported = true;
		if (listener != null) {
			listener.onComplete(values, error);
		}
	}

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class RequestsDialogBuilder {
		private final Context context;
		private final Bundle params;
		private OnCompleteListener listener;

		/**
		 * This stub ignores the session. The SDK's builder uses the session to supply the dialog's
		 * access token.
		 */
		public RequestsDialogBuilder(Context context, Session session, Bundle params) {
			this.context = context;
			this.params = params;
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, params, listener);
		}
	}
}
