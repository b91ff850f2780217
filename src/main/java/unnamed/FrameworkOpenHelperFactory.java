/*
 * Creates FrameworkSQLiteOpenHelper instances that always place the database in the no-backup
 * directory. It rebuilds the incoming configuration with this factory's context, the original name
 * and callback, useNoBackupDirectory set true and the last flag false. It then passes those values
 * to the helper.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

public final class FrameworkOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    public final Context context;

    public FrameworkOpenHelperFactory(Context context) {
        this.context = context;
    }

    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // The factory's own context is used, not the one in the incoming configuration; a null
        // callback fails checkNotNullParameter.
        Context context = this.context;SupportSQLiteOpenHelper.Callback callback = configuration.callback;Intrinsics.checkNotNullParameter(callback, "callback");
        String name = configuration.name;
        // A null or empty name, for example "", goes to the IllegalArgumentException branch, so no
        // helper is built.
        if (name != null && name.length() != 0) {SupportSQLiteOpenHelper.Configuration noBackupConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, callback, true, false);Context helperContext = noBackupConfiguration.context;
            boolean useNoBackupDirectory = noBackupConfiguration.useNoBackupDirectory;String helperName = noBackupConfiguration.name;callback = noBackupConfiguration.callback;return new FrameworkSQLiteOpenHelper(helperContext, helperName, callback, useNoBackupDirectory);
        } else {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");}
    }
}
