/*
 * Builds and shows an AppCompat AlertDialog from values gathered in a Builder. The setters only
 * store fields and return the builder. buildDialog reads the fields once, shows the dialog, and
 * then sets the typeface of the title, the message and both buttons. That step has to wait until
 * show(), because those views exist only once the dialog is created. Setter calls made afterwards
 * do not affect a dialog already shown.
 */
package com.galtatia.dialogbox;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galtatia.util.FontUtils;

/**
 * The app's alert: a title and/or message with a positive and an optional negative button. A
 * single-action listener hears the positive button only (the negative one just closes the
 * dialog); a double-action listener hears both. The font setters take a style name ("Bold") or
 * an asset path from {@link FontUtils#getFontPath(String)}.
 */
public class AlertDialogBox {

    public interface AlertDialogSingleActionListener {
        void onPositiveActionAlert();
    }

    public interface AlertDialogDoubleActionListener {
        void onPositiveActionAlert();

        void onNegativeActionAlert();
    }

    public static class Builder {
        private String title;
        /**
         * message is a CharSequence, so styled text keeps its spans.
         */
        private CharSequence message;
        private String textPositiveAction;
        private String textNegativeAction;
        /**
         * Defaults to false, so unless it is set to true, the dialog can't be closed by back or an
         * outside tap.
         */
        private boolean cancelable;
        private AlertDialogSingleActionListener singleActionListener;
        private AlertDialogDoubleActionListener doubleActionListener;
        private String titleTextFont;
        private String messageTextFont;
        private String positiveActionButtonFont;
        private String negativeActionButtonFont;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setTextPositiveAction(String textPositiveAction) {
            this.textPositiveAction = textPositiveAction;
            return this;
        }

        public Builder setTextNegativeAction(String textNegativeAction) {
            this.textNegativeAction = textNegativeAction;
            return this;
        }

        /**
         * Cancelling by back or an outside tap calls neither listener.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Setting one listener kind clears the other, so the last setter called decides which
         * listener is heard.
         */
        public Builder setAlertDialogSingleActionListener(AlertDialogSingleActionListener listener) {
            this.singleActionListener = listener;
            this.doubleActionListener = null;
            return this;
        }

        public Builder setAlertDialogDoubleActionListener(AlertDialogDoubleActionListener listener) {
            this.doubleActionListener = listener;
            this.singleActionListener = null;
            return this;
        }

        public Builder setTitleTextFont(String font) {
            this.titleTextFont = font;
            return this;
        }

        public Builder setMessageTextFont(String font) {
            this.messageTextFont = font;
            return this;
        }

        public Builder setPositiveActionButtonFont(String font) {
            this.positiveActionButtonFont = font;
            return this;
        }

        public Builder setNegativeActionButtonFont(String font) {
            this.negativeActionButtonFont = font;
            return this;
        }

        /**
         * Nothing is returned, so callers cannot dismiss the dialog themselves; the builder's
         * button handlers close it after each click.
         */
        public void buildDialog(Context context) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(textPositiveAction, (dialog, which) -> {
                        // With neither listener set, the positive button only closes the dialog.
                        if (singleActionListener != null) {
                            singleActionListener.onPositiveActionAlert();
                        } else if (doubleActionListener != null) {
                            doubleActionListener.onPositiveActionAlert();
                        }
                    });
            // Without negative text there is no negative button. With a single-action listener,
            // the button exists but only closes the dialog.
            if (textNegativeAction != null) {
                builder.setNegativeButton(textNegativeAction, (dialog, which) -> {
                    if (doubleActionListener != null) {
                        doubleActionListener.onNegativeActionAlert();
                    }
                });
            }
            // show() both creates and displays the dialog, so the lookups below find the real
            // views.
            AlertDialog dialog = builder.show();
            setFont(context, dialog.findViewById(androidx.appcompat.R.id.alertTitle), titleTextFont);
            setFont(context, dialog.findViewById(android.R.id.message), messageTextFont);
            setFont(context, dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveActionButtonFont);
            setFont(context, dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeActionButtonFont);
        }

        /**
         * Leaves the default typeface when the view or the font is null.
         */
        private static void setFont(Context context, TextView view, String font) {
            if (view == null || font == null) {
                return;
            }
            // Values ending in ".ttf" are taken as asset paths as they are; others, such as
            // "Bold", are mapped to a path by FontUtils.getFontPath.
            String path = font.endsWith(".ttf") ? font : FontUtils.getFontPath(font);
            // Typeface.createFromAsset throws if no asset exists at the path.
            view.setTypeface(Typeface.createFromAsset(context.getAssets(), path));
        }
    }
}
