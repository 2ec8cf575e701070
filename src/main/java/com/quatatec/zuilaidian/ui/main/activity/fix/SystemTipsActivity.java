/*
 * Shows a tips page that lists the on-screen labels a user should look for, each in brackets on
 * its own line. The labels come either from an ASBase step list or from a plain string array in
 * the launching intent. A tap on the root or on the close area finishes the page, and whenever the
 * page is paused the app is brought back to the front.
 */
package com.quatatec.zuilaidian.ui.main.activity.fix;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quatatec.asmhelp.bean.ASBase;
import com.quatatec.asmhelp.bean.ASStepBean;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.utils.AppProcessUtils;

public class SystemTipsActivity extends BaseActivity implements View.OnClickListener{

    private TextView startContentText;
    private TextView contentText;
    private TextView endContentText;



    @Override
    protected void onPause() {
        super.onPause();
        // This runs on every pause, so leaving this page by any route pulls the app forward again.
        AppProcessUtils.bringAppToFront(this);
    }

    @Override
    protected void initData() {
        findViewById(R.id.clRoot).setOnClickListener(this);
        findViewById(R.id.flClose).setOnClickListener(this);
        startContentText = findViewById(R.id.tvStartContent);
        contentText = findViewById(R.id.tvContent);
        endContentText = findViewById(R.id.tvEndContent);
        Intent intent = getIntent();
        if (intent != null && intent.getSerializableExtra("extra_as_base") != null){
            showStepTexts((ASBase) intent.getSerializableExtra("extra_as_base"));
        }
        // Both extras are checked independently, so when both are present the custom array
        // overwrites the step text set just before.
        if (intent != null && intent.getSerializableExtra("extra_as_custom") != null){
            showCustomTips(intent.getStringArrayExtra("extra_as_custom"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fix_guide;
    }

    public void showStepTexts(ASBase aSbase){
        startContentText.setText("找到");
        endContentText.setText("");
        if (aSbase != null && aSbase.step != null){
            StringBuffer sb = new StringBuffer();
            for (int i=0;i<aSbase.step.size();i++){
                ASStepBean asStepBean = aSbase.step.get(i);
                // Steps whose click type is "system" and steps with empty find_text are skipped.
                // The leading newline is added only when something was appended earlier:
                // for steps [system, A, B] the text becomes "【A】\n【B】".
                if (!TextUtils.equals(asStepBean.getClick_type(), "system") && !TextUtils.isEmpty(asStepBean.find_text)){
                    if (sb.length() > 0){
                        sb.append("\n【"+asStepBean.find_text+"】");
                    }else {
                        sb.append("【"+asStepBean.find_text+"】");
                    }
                }
            }
            contentText.setText(sb.toString());
        }
    }

    /**
     * Joins the strings as 【a】 followed by \n【b】 for each later one. An empty array sets the
     * content text to an empty string.
     */
    public void showCustomTips(String ...textInfo){
        startContentText.setText("找到");
        endContentText.setText("");
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<textInfo.length;i++){
            if (i > 0){
                sb.append("\n【"+textInfo[i]+"】");
            }else {
                sb.append("【"+textInfo[i]+"】");
            }
        }
        contentText.setText(sb.toString());
    }


    @Override
    public void setActivityComponent(ActivityComponent component) {

    }

    public void onDataRefresh() {

    }

    @Override
    public void onClick(View v) {
        finish();
    }


}
