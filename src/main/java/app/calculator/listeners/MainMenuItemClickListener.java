/*
 * Turns a tap on the main menu list into an Intent chosen by row position, then starts it.
 * Calculator rows open an in-app screen, three rows hand off to the store or the share sheet, and
 * the About row shows a dialog directly. The switch and the list's row order must stay in step:
 * adding or moving a menu row or header shifts every later position.
 */
package app.calculator.listeners;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.BankFDSTDRActivity;
import com.galdanex.financialcalculatorindia.ui.BankFDTDRActivity;
import com.galdanex.financialcalculatorindia.ui.BankRDActivity;
import com.galdanex.financialcalculatorindia.ui.EPFActivity;
import com.galdanex.financialcalculatorindia.ui.CompoundInterestActivity;
import com.galdanex.financialcalculatorindia.ui.LoanActivity;
import com.galdanex.financialcalculatorindia.ui.MFBasicsActivity;
import com.galdanex.financialcalculatorindia.ui.MFSIPActivity;
import com.galdanex.financialcalculatorindia.ui.MainActivity;
import com.galdanex.financialcalculatorindia.ui.POInterestRatesActivity;
import com.galdanex.financialcalculatorindia.ui.PONSCActivity;
import com.galdanex.financialcalculatorindia.ui.PORDActivity;
import com.galdanex.financialcalculatorindia.ui.POKVPActivity;
import com.galdanex.financialcalculatorindia.ui.POSCSSActivity;
import com.galdanex.financialcalculatorindia.ui.SSAActivity;
import com.galdanex.financialcalculatorindia.ui.POFDActivity;
import com.galdanex.financialcalculatorindia.ui.POMISActivity;
import com.galdanex.financialcalculatorindia.ui.PPFActivity;
import com.galdanex.financialcalculatorindia.ui.NPSActivity;

/**
 * Opens the screen for the tapped main menu row; positions count the section headers, which
 * open nothing.
 */
public class MainMenuItemClickListener implements AdapterView.OnItemClickListener {

    public final MainActivity activity;

    public MainMenuItemClickListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent;
        // Read once here for the store, share and search rows.
        String packageName = activity.getPackageName();

        // Positions 0, 5, 10, 16, 19, 22 and 24 have no case, nor does anything past 28, so they
        // fall to default and return without starting anything.
        switch(position) {

            case 1:  intent = new Intent(activity, LoanActivity.class);
                     break;

            case 2:  intent = new Intent(activity, BankFDTDRActivity.class);
                     break;

            case 3:  intent = new Intent(activity, BankFDSTDRActivity.class);
                     break;

            case 4:  intent = new Intent(activity, BankRDActivity.class);
                     break;

            case 6:  intent = new Intent(activity, PPFActivity.class);
                     break;

            case 7:  intent = new Intent(activity, SSAActivity.class);
                     break;

            case 8:  intent = new Intent(activity, POSCSSActivity.class);
                     break;

            case 9:  intent = new Intent(activity, POKVPActivity.class);
                     break;

            case 11: intent = new Intent(activity, POMISActivity.class);
                     break;

            case 12: intent = new Intent(activity, PORDActivity.class);
                     break;

            case 13: intent = new Intent(activity, POFDActivity.class);
                     break;

            case 14: intent = new Intent(activity, PONSCActivity.class);
                     break;

            case 15: intent = new Intent(activity, POInterestRatesActivity.class);
                     break;

            case 17: intent = new Intent(activity, MFBasicsActivity.class);
                     break;

            case 18: intent = new Intent(activity, MFSIPActivity.class);
                     break;

            case 20: intent = new Intent(activity, NPSActivity.class);
                     break;

            case 21: intent = new Intent(activity, EPFActivity.class);
                     break;

            case 23: intent = new Intent(activity, CompoundInterestActivity.class);
                     break;

            // A market: URI opens this app's page in a store app, found by the package name.
            case 25: intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                     break;

            // Plain text carrying the app name and a store web link to this package.
            case 26: intent = new Intent(Intent.ACTION_SEND);
                     intent.setType("text/plain");
                     intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                             + " https://play.google.com/store/apps/details?id=" + packageName);
                     // Wrapping in a chooser makes the system list every app that can take the
                     // text, titled "Tell Your Friends".
                     intent = Intent.createChooser(intent, "Tell Your Friends");
                     break;

            // Searches the store by the package name cut at its last dot, so a package "x.y.z"
            // searches for "x.y".
            case 27: intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q="
                             + packageName.substring(0, packageName.lastIndexOf('.'))));
                     break;

            // About builds no Intent, so it returns before the start step below.
            case 28: showAbout();
                     return;

            default: return;
        }
        // The catch covers every row's Intent; when nothing can handle it, the tap is silently
        // dropped.
        try {
            activity.startActivity(intent);
        } catch(ActivityNotFoundException e) {
            // No store app on this device: the row does nothing.
        }
    }

    /**
     * Shows the app name and version name in a dialog with an OK button.
     */
    private void showAbout() {

        String version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch(PackageManager.NameNotFoundException e) {
            // On lookup failure the message reads "Version " followed by nothing.
            version = "";
        }
        // A null button listener means OK only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("About Us")
                .setMessage(activity.getString(R.string.app_name) + "\nVersion " + version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
