/*
 * Entry activity with no layout that routes an incoming deep link intent and then disappears. If
 * MainActivity is not on the activity stack, it is started first so the routed page has a home
 * beneath it. The intent is then passed to SchemeLauncher.handleIntent, which routes it through
 * PageRouter.
 */
package com.quatatec.zuilaidian.common.scheme;

import android.content.Intent;

import com.quatatec.zuilaidian.utils.callhelper.ActivityStack;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.utils.CommonUtils;

public class DispatcherActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        // finish() only schedules closing, so the rest of initData still runs with this activity
        // as the starting context.
        finish();
        if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
            // When CommonUtils.isClickTooFast(800L) returns true, the MainActivity launch is
            // skipped, but routing below still happens.
            if (!CommonUtils.isClickTooFast(800L)) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
        SchemeLauncher.handleIntent(this, getIntent());
    }

    @Override
    public void setActivityComponent(ActivityComponent activityComponent) {

    }

    public void onNetworkChanged() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the child's result code and data straight back to whoever started this activity.
        setResult(resultCode, data);
        finish();
    }
}
