/*
 * Wraps an app-themed dialog that has a title, a message and two buttons. Query builds it from the
 * query layout and exposes the views, so callers can set the text and attach the confirm action.
 * create must run before cancel, setCancelable or show, because those methods use the dialog it
 * builds.
 */
package com.branetec.mox.bt.yxmc;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.TextView;

public class Dialog extends AppCompatDialog {

    public Dialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Query {
        private Dialog      dialog;
        private Context     context;
        public  TextView    tv_title;
        public  TextView    tv_content;
        public  TextView    btn_confirm;
        public  TextView    btn_cancel;

        public Query(Context context) {
            this.context = context;
        }

        public void cancel() {
            dialog.cancel();
        }

        public void create() {
            // Each call builds a fresh dialog and replaces all fields, so views from an earlier
            // create stay tied to the old dialog.
            dialog = new Dialog(context, R.style.dialog_style); // 实例化dialog
            dialog.setContentView(R.layout.dialog_query);

            tv_title = dialog.findViewById(R.id.tv_title);
            tv_content = dialog.findViewById(R.id.tv_content);
            btn_confirm = dialog.findViewById(R.id.btn_confirm);
            btn_cancel = dialog.findViewById(R.id.btn_cancel);
            // Only cancel gets a default action here; the confirm button does nothing until the
            // caller sets a listener.
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }

        public void setCancelable(boolean enable) {
            dialog.setCancelable(enable);
        }

        public void show() {
            dialog.show();
        }

    }
}
