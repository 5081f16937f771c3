/*
 * A centered dialog with an icon and a message. create sets the content layout and centers the
 * window, which lets showIcon and setMessage find their views. Only the spinner icon is rotated
 * with the progressbar animation.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;

class SimpleHUDDialog extends Dialog {

    public SimpleHUDDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Callers should use this rather than the constructor, since showIcon and setMessage look up
     * views in the layout set here.
     */
    public static SimpleHUDDialog create(Context context) {
        SimpleHUDDialog dialog = new SimpleHUDDialog(context, R.style.SimpleHUD);
        dialog.setContentView(R.layout.simplehud);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }

    public void showIcon(Context context, int icon) {
        ImageView imageView = findViewById(R.id.simplehud_image);
        imageView.setImageResource(icon);
        if (icon == R.drawable.simplehud_spinner) {
            Animation rotate = AnimationUtils.loadAnimation(context, R.anim.progressbar);
            rotate.start();
            imageView.startAnimation(rotate);
        }
    }

    public void setMessage(String message) {
        TextView textView = findViewById(R.id.simplehud_message);
        textView.setText(message);
    }
}
