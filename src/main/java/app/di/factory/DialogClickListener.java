/*
 * Handles a MainActivity dialog click, with the action fixed by a code given at construction.
 */
package app.di.factory;

import android.content.DialogInterface;
import android.content.Intent;

import com.symetia.mobile.terminal.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final int which;

    public DialogClickListener(MainActivity mainActivity, int i) {
        this.which = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The switch reads the stored which, not the i argument, so the pressed button does not
        // matter. A code of 0 opens the NFC settings screen; every other value, including 1,
        // finishes the activity.
        switch (this.which) {
            case 0:
                MainActivity mainActivity = this.activity;
                final int x = MainActivity.DEFAULT_FLAGS;
                mainActivity.startActivity(new Intent("android.settings.NFC_SETTINGS"));
                break;
            case 1:
            default:
                MainActivity mainActivity2 = this.activity;
                final int x2 = MainActivity.DEFAULT_FLAGS;
                mainActivity2.finish();
                break;
        }
    }
}
