/*
 * Dismiss listener that finishes the stored StartupActivity whenever the dialog it is attached to
 * closes.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import dk.torletro.tvuniverse.StartupActivity;

/**
 * 启动活动对话框关闭监听器
 * 当启动对话框关闭时，结束启动活动
 */
public final class StartupDismissListener implements DialogInterface.OnDismissListener {

    public final StartupActivity activity;

    /**
     * 构造函数
     *
     * @param activity 启动活动实例
     */
    public StartupDismissListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int requestCode = StartupActivity.DEFAULT_VALUE;
        StartupActivity this$0 = this.activity;
        // Verifies the stored activity is non-null before finishing it; nothing about the
        // dismissed dialog is inspected.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // 对话框关闭后，结束启动活动
        this$0.finish();
    }
}
