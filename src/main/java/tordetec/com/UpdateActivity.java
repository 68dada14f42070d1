/*
 * Shows an update prompt with the installed version and the version passed in the launching
 * Intent, both read in onCreate. The Update button opens the app's store listing. The "not now"
 * button and the back key either finish the screen or, when the update mode extra is 1, only send
 * the task to the background so the prompt stays in place.
 */
package tordetec.com;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tordetec.com.storage.LocalSession;

public class UpdateActivity extends AppCompatActivity {

    @BindView(R.id.versionText)
    TextView newVersionText;
    @BindView(R.id.currentVersionDetails)
    TextView currentVersionDetails;
    int updateMode;


    @BindView(R.id.notNow)
    TextView notNow;
    private PackageInfo pInfo = null;
    private String newVersionName = "";
    /**
     * Fallback when the Intent carries no version code extra.
     */
    private int newVersionCode = 12;
    private boolean isForceUpdate = false;

    private LocalSession mLocalSession;
    public static final String VERSION_NAME = "newVersionName";
    public static final String VERSION_CODE = "newVersionCode";
    public static final String VERSION_FORCE_UPDATE = "force_update";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        mLocalSession = new LocalSession(this);

        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pInfo.versionName;
            // Shown as name, dot, code: name "2.3" with code 15 appears as "2.3.15".
            String newVersionMessage = versionName + "." + pInfo.versionCode;
            currentVersionDetails.append(newVersionMessage);

            newVersionName = getIntent().getStringExtra(VERSION_NAME);
            newVersionCode = getIntent().getIntExtra(VERSION_CODE, 12);
            // Defaults to 2 when the extra is missing; any value but 1 treats the update as
            // optional.
            updateMode = getIntent().getIntExtra(VERSION_FORCE_UPDATE,2);
            newVersionMessage = newVersionName + "." + newVersionCode;
            newVersionText.append(newVersionMessage);

            // Version names are compared part by part on their dots, e.g. "1.9" < "1.10". Text
            // after the leading digits of a part is ignored.
            if (compareVersionNames(versionName, newVersionName) < 0) {
                isForceUpdate = true;
                notNow.setVisibility(View.INVISIBLE);
            }

            // Runs after the name comparison, so the update mode alone settles the final
            // visibility of "not now".
            if (updateMode == 1)
                notNow.setVisibility(View.INVISIBLE);
            else notNow.setVisibility(View.VISIBLE);


        } catch (PackageManager.NameNotFoundException e) {

            // If the lookup throws, nothing after it runs and updateMode stays 0, so the screen
            // acts as an optional update.
            e.printStackTrace();
        }

    }

    /**
     * Returns negative, zero or positive as a is older than, equal to or newer than b. Each part
     * is cut to its leading digits and stripped of leading zeros. A longer digit string then wins,
     * and equal lengths compare as text, which matches numeric order with no parsing or overflow.
     * Missing parts and null names count as empty, so "1.2" equals "1.2.0" and "2.05" equals
     * "2.5".
     */
    private static int compareVersionNames(String a, String b) {
        String[] pa = a == null ? new String[0] : a.split("\\.");
        String[] pb = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i].trim().replaceAll("\\D.*", "").replaceFirst("^0+", "") : "";
            String y = i < pb.length ? pb[i].trim().replaceAll("\\D.*", "").replaceFirst("^0+", "") : "";
            if (x.length() != y.length()) return x.length() - y.length();
            int c = x.compareTo(y);
            if (c != 0) return c;
        }
        return 0;
    }

    @OnClick(R.id.btnUpdate)
    void openPlayStore() {
        final String appPackageName = getPackageName();
        try {
            // The market: scheme opens the store app; if no app handles it, the web listing is
            // opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @OnClick(R.id.notNow)
    void notNow() {
        if(updateMode == 1)
            moveTaskToBack(true);
            else
            finish();
        // Runs in both branches, after the screen is finished or sent to the back.
        mLocalSession.setNotNow(false);
    }

    @Override
    public void onBackPressed() {
        if(updateMode == 1)
            moveTaskToBack(true);
        else super.onBackPressed();

    }
}
