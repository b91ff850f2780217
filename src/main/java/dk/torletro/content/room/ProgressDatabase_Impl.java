/*
 * Database implementation for one progress table keyed by assetId. b(pm) builds an anonymous pw.a
 * whose overrides create, drop and check that table, then wraps it in a pw with two hash strings.
 * It passes that pw through a builder to configuration.a. a() gives ps the table name, b() empties
 * the table and compacts the file, and progressDao lazily creates one shared ProgressDaoImpl.
 */
package dk.torletro.content.room;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.ProgressDao;
import unnamed.ProgressDaoImpl;
import unnamed.pm;
import unnamed.ps;
import unnamed.pw;
import unnamed.qb;
import unnamed.qd;
import unnamed.qi;
import unnamed.qj;

public final class ProgressDatabase_Impl
  extends ProgressDatabase
{
  private volatile ProgressDao progressDaoInstance;
  
  @Override
  public final qj b(pm configuration)
  {
    // The first hash given to pw matches the one the create override writes into
    // room_master_table.
    pw openHelperCallback = new pw(configuration, new pw.a(3)
    {
      @Override
      public final void b(qi db)
      {
        // All five columns are NOT NULL and assetId is the primary key. The column list in d must
        // change along with this statement, or its equality check throws.
        db.execSQL("CREATE TABLE IF NOT EXISTS `progress` (`assetId` TEXT NOT NULL, `assetType` TEXT NOT NULL, `offsetInSeconds` INTEGER NOT NULL, `maxOffsetInSeconds` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`assetId`))");
        
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        
        // The fixed id 42 with INSERT OR REPLACE keeps a single identity row there however often
        // this runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"58a32d1d9154d30f792037ecfa720a50\")");
      }
      
      @Override
      public final void a(qi db)
      {
        db.execSQL("DROP TABLE IF EXISTS `progress`");
      }
      
      @Override
      public final void a()
      {
        if (ProgressDatabase_Impl.this.e != null)
        {
          int i = ProgressDatabase_Impl.this.e.size();
          for (int j = 0; j < i; j++) {
            ProgressDatabase_Impl.this.e.get(j);
          }
        }
      }
      
      @Override
      public final void c(qi db)
      {
        // The db object is stored in the inherited field a before a(db) is called, so later users
        // of that field see the same object.
        ProgressDatabase_Impl.this.a = db;
        ProgressDatabase_Impl.this.a(db);
        if (ProgressDatabase_Impl.this.e != null)
        {
          int i = ProgressDatabase_Impl.this.e.size();
          for (int j = 0; j < i; j++) {
            ProgressDatabase_Impl.this.e.get(j);
          }
        }
      }
      
      @Override
      public final void e(qi db)
      {
        qb.a(db);
      }
      
      @Override
      public final void d(qi db)
      {
        HashMap<String, qd.a> columns = new HashMap<>(5);
        // The boolean is true for every column, matching the NOT NULL schema, and only assetId,
        // the primary key, has 1 as its last argument.
        columns.put("assetId", new qd.a("assetId", "TEXT", true, 1));
        columns.put("assetType", new qd.a("assetType", "TEXT", true, 0));
        columns.put("offsetInSeconds", new qd.a("offsetInSeconds", "INTEGER", true, 0));
        
        columns.put("maxOffsetInSeconds", new qd.a("maxOffsetInSeconds", "INTEGER", true, 0));
        
        columns.put("userId", new qd.a("userId", "TEXT", true, 0));
        
        HashSet<qd.b> foreignKeys = new HashSet<>(0);
        HashSet<qd.d> indices = new HashSet<>(0);
        qd expected = new qd("progress", columns, foreignKeys, indices);
        
        qd existing = qd.a(db, "progress");
        // A mismatch throws IllegalStateException whose message prints both descriptions.
        if (!expected.equals(existing)) {
          throw new IllegalStateException("Migration didn't properly handle progress(dk.torletro.content.room.models.ContentProgressRoomImpl).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
      }
    }, "58a32d1d9154d30f792037ecfa720a50", "4b3d00ab2154890f9aac2e86473d1f8f");
    qj.b.a builder = qj.b.a(configuration.b);
    builder.b = configuration.c;
    builder.c = openHelperCallback;
    return configuration.a.a(builder.a());
  }
  
  @Override
  public final ps a()
  {
    HashMap<String, String> tableAliases = new HashMap<>(0);
    HashMap<String, Set<String>> tableDependencies = new HashMap<>(0);
    return new ps(this, tableAliases, tableDependencies, new String[] { "progress" });
  }
  
  @Override
  public final void b()
  {
    // The delete runs between super.f and super.h, and super.g sits in finally, so it runs even if
    // the delete throws.
    super.d();
    qi db = c.a();
    try
    {
      super.f();
      db.execSQL("DELETE FROM `progress`");
      super.h();
    }
    finally
    {
      super.g();
      // A full WAL checkpoint runs and its result is closed. VACUUM runs only when no transaction
      // is open, because SQLite rejects VACUUM inside one.
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }
  
  @Override
  public final ProgressDao progressDao()
  {
    // Double-checked locking: the volatile field makes the unlocked read safe, and the
    // synchronized recheck creates only one DAO per database object.
    if (progressDaoInstance != null) {
      return progressDaoInstance;
    }
    synchronized (this)
    {
      if (progressDaoInstance == null) {
        progressDaoInstance = new ProgressDaoImpl(this);
      }
      return progressDaoInstance;
    }
  }
}
