// Stand-in for the platform SDK's analytics: logs the account it is given (tag XTAnalysisCenter).
package cn.midedor.analysis;

import android.util.Log;

public final class XTAnalysisCenter {

    private static final XTAnalysisCenter instance = new XTAnalysisCenter();

    public static XTAnalysisCenter getInstance() {
        return instance;
    }

    public void setAccount(String uid, String name, String sex, int level) {
        Log.i("XTAnalysisCenter", "account uid=" + uid + " name=" + name + " sex=" + sex + " level=" + level);
    }
}
