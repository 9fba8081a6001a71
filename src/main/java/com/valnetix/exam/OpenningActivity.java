package com.valnetix.exam;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.valnetix.exam.database.ExamDao;
import com.valnetix.exam.model.ExamState;
import com.valnetix.exam.ui.FileStorage;

import java.io.InputStream;

/**
 * @ClassName: OpenningActivity
 * @Description: 欢迎页面
 */
public class OpenningActivity extends Activity {
	LinearLayout openingLayout;
	ProgressBar progressBar = null;
	// 用于复制数据库文件
	FileStorage dbCopier = new FileStorage();
	private ExamDao examManager;
	private ExamDao backupManager;
	private Resources resources;
	boolean usingBackup = false;

	Handler handler = new OpenningHandler(this);

	public final void openAreaChooser() {
		AreaActivity.start(this);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mypage_indeter);
		resources = getResources();

		progressBar = (ProgressBar) findViewById(R.id.progress_horizontal_indeter);
		progressBar.setPadding(0, 0, 15, 0);

		openingLayout = (LinearLayout) findViewById(R.id.open_linearlayout);

		// The bundled database is copied out of the raw resource only when no file exists at the
		// database path yet: on external storage when it is mounted, else under the app's own files
		// folder, where SqliteOpenHelper then opens it. The target directory includes the SQL version.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !dbCopier.fileExists(ExamApplication.getInstance().getDbPath())) {
			InputStream inStream = resources.openRawResource(R.raw.valnetix);
			dbCopier.saveFile(ExamApplication.dataDir + ExamApplication.getInstance().getSqlVersion(), "valnetix.db", inStream);
		} else if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String ownDir = getFilesDir() + "/valnetix/exam/" + ExamApplication.getInstance().getSqlVersion();
			if (!dbCopier.fileExists(ownDir + "/valnetix.db")) {
				dbCopier.saveFile(ownDir, "valnetix.db", resources.openRawResource(R.raw.valnetix));
			}
		}

		// Message 1 reaches OpenningHandler after one second while the progress bar shows.
		handler.sendEmptyMessageDelayed(1, 1000);
	}

	protected void onDestroy() {
		// A splash left before its messages arrive opens nothing.
		handler.removeCallbacksAndMessages(null);
		// 数据库关闭
		if (examManager != null) {
			examManager.close();
		}
		// backupManager is closed only when usingBackup is set.
		if (usingBackup) {
			backupManager.close();
		}
		// Resets the shared ad click count to 0 when this screen goes away.
		ExamState.getInstance().setAdClicks(0);
		super.onDestroy();
	}
}
