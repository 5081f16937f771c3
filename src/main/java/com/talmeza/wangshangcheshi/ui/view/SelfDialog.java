/*
 * Shows a one-button dialog with a message and calls a listener when the button is clicked.
 * setMessage and setButton only store values; onCreate copies the texts onto the views when the
 * dialog is first shown. Texts must therefore be set before showing, while the listener is read at
 * click time. Touching outside the dialog does not close it.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talmeza.wangshangcheshi.R;

public class SelfDialog extends Dialog {

    private CenterTextView messageView;
    private Button confirmButton;

    private onYesOnclickListener listener;

    private String message;
    private String buttonText;


    public SelfDialog(Context context) {
        super(context, R.style.MyDialog);
    }


    private void applyTexts() {
        if (null != message) {
            messageView.setText(message);
        }
        if (null != buttonText) {
            confirmButton.setText(buttonText);
        }
    }

    private void setListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does not dismiss the dialog itself; the listener has to do that if
                // wanted.
                if (listener != null) {
                    listener.onYes();
                }
            }
        });

    }

    private void initViews() {
        confirmButton = findViewById(R.id.button);
        messageView = findViewById(R.id.message);
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public void setButton(String buttonText,
                          final onYesOnclickListener listener) {
        // A null text keeps the earlier button text, but the listener is always replaced, even by
        // null.
        if (null != buttonText) {
            this.buttonText = buttonText;
        }

        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_dialog_layout);
        this.setCanceledOnTouchOutside(false);
        // Views are looked up first because applying texts and listeners needs them.
        initViews();
        applyTexts();
        setListeners();

    }

    public interface onYesOnclickListener {
        void onYes();
    }

}
