/*
 * Shows a full-screen, untitled, unanimated screen while secondary dex files are installed. A
 * TaskExecutor background task runs MultiDex.install and then stores the APK's current
 * classes2.dex digest through PlayerApplication.saveDexDigest. When the task ends, the process
 * this activity runs in exits.
 */
package com.evsatix.player;

import android.app.Activity;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.view.Window;
import android.view.WindowManager;

import com.vplayme.R;
import com.evsatix.task.BackgroundTask;
import com.evsatix.task.TaskExecutor;

public class LoadResActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is added, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.animator.anim_null, R.animator.anim_null);
        setContentView(R.layout.activity_load_res);

        TaskExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            public Object doInBackground(Object... params) {
                // 这是个耗时的过程
                try {
                    // The digest is saved only after install returns. On any exception the save is
                    // skipped, so a waiting launchLoadResAndWait keeps polling until its timeout.
                    MultiDex.install(LoadResActivity.this.getApplication());
                    ((PlayerApplication) LoadResActivity.this
                            .getApplication())
                            .saveDexDigest(LoadResActivity.this
                                    .getApplication());
                } catch (Exception e) {
                    return null;
                }
                return null;
            }

            @Override
            public void onPostExecute(boolean sucess, Object object) {
                // This runs whether or not the install succeeded. System.exit(0) then ends the
                // whole process, so the activity never finishes normally.
                super.onPostExecute(sucess, object);
                release();
                System.exit(0);
            }
        });
    }

}
