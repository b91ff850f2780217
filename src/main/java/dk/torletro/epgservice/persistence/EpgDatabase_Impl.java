/*
 * Database implementation for two tables, channels and tvprograms, each keyed by an integer id.
 * b(pm) builds an anonymous pw.a whose overrides create, drop and verify both tables. It wraps
 * that object with two hash strings in a pw and hands the result, with configuration's b and c
 * fields, through a builder to configuration.a. a() gives ps both table names. b() empties both
 * tables, then checkpoints and vacuums. Each DAO getter lazily creates one shared implementation.
 */
package dk.torletro.epgservice.persistence;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.TvProgramDao;
import unnamed.TvProgramDaoImpl;
import unnamed.ChannelDao;
import unnamed.ChannelDaoImpl;
import unnamed.pm;
import unnamed.ps;
import unnamed.pw;
import unnamed.qb;
import unnamed.qd;
import unnamed.qi;
import unnamed.qj;

public final class EpgDatabase_Impl
  extends EpgDatabase
{
  private volatile ChannelDao channelDaoInstance;
  private volatile TvProgramDao tvProgramDaoInstance;
  
  @Override
  public final qj b(pm configuration)
  {
    // The first hash given to pw is the same string the create override writes into
    // room_master_table.
    pw openHelperCallback = new pw(configuration, new pw.a(5)
    {
      @Override
      public final void b(qi db)
      {
        // channels has nine columns. Besides the id key, name, sr and cacheExpiration are NOT
        // NULL, and the five logo path columns may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `smallLogoPath` TEXT, `largeLogoPath` TEXT, `xlargeLogoPath` TEXT, `smallSeappLogoPath` TEXT, `largeSeappLogoPath` TEXT, `sr` TEXT NOT NULL, `cacheExpiration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        
        // tvprograms has 27 columns, and only nine are nullable: seriesName, episodeId, tvDate,
        // begin, end, actualBegin, actualEnd, expiresFromArchive and urlId. channelId has no
        // foreign key to channels.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tvprograms` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `channelId` INTEGER NOT NULL, `channelName` TEXT NOT NULL, `seriesChannelId` INTEGER NOT NULL, `seriesName` TEXT, `episodeId` TEXT, `isArchive` INTEGER NOT NULL, `description` TEXT NOT NULL, `isStartOver` INTEGER NOT NULL, `tvDate` TEXT, `begin` INTEGER, `end` INTEGER, `actualBegin` INTEGER, `actualEnd` INTEGER, `expiresFromArchive` INTEGER, `genreName` TEXT NOT NULL, `subGenreName` TEXT NOT NULL, `isNpvrAllow` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `realDuration` INTEGER NOT NULL, `isScrubbing` INTEGER NOT NULL, `imagePrefixSecure` TEXT NOT NULL, `images` TEXT NOT NULL, `type` TEXT NOT NULL, `cacheExpiration` INTEGER NOT NULL, `urlId` TEXT, PRIMARY KEY(`id`))");
        
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        
        // The fixed id 42 with INSERT OR REPLACE keeps a single identity row there. IF NOT EXISTS
        // makes the table statements harmless on repeat.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"344caf4c670ccdbcae0d60688b80f0e0\")");
      }
      
      @Override
      public final void a(qi db)
      {
        // IF EXISTS lets this succeed when either table is already absent.
        db.execSQL("DROP TABLE IF EXISTS `channels`");
        db.execSQL("DROP TABLE IF EXISTS `tvprograms`");
      }
      
      @Override
      public final void a()
      {
        if (EpgDatabase_Impl.this.e != null)
        {
          int i = EpgDatabase_Impl.this.e.size();
          for (int j = 0; j < i; j++) {
            EpgDatabase_Impl.this.e.get(j);
          }
        }
      }
      
      @Override
      public final void c(qi db)
      {
        // The db object is stored in the inherited field a before a(db) is called, so that call
        // and later users of the field see the same object.
        EpgDatabase_Impl.this.a = db;
        EpgDatabase_Impl.this.a(db);
        if (EpgDatabase_Impl.this.e != null)
        {
          int i = EpgDatabase_Impl.this.e.size();
          for (int j = 0; j < i; j++) {
            EpgDatabase_Impl.this.e.get(j);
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
        // The initial capacity 9 matches the nine channel columns. The boolean is false only for
        // the five logo paths, the columns without NOT NULL, and only id, the primary key, has 1
        // as its last argument.
        HashMap<String, qd.a> channelColumns = new HashMap<>(9);
        channelColumns.put("id", new qd.a("id", "INTEGER", true, 1));
        channelColumns.put("name", new qd.a("name", "TEXT", true, 0));
        channelColumns.put("smallLogoPath", new qd.a("smallLogoPath", "TEXT", false, 0));
        
        channelColumns.put("largeLogoPath", new qd.a("largeLogoPath", "TEXT", false, 0));
        
        channelColumns.put("xlargeLogoPath", new qd.a("xlargeLogoPath", "TEXT", false, 0));
        
        channelColumns.put("smallSeappLogoPath", new qd.a("smallSeappLogoPath", "TEXT", false, 0));
        
        channelColumns.put("largeSeappLogoPath", new qd.a("largeSeappLogoPath", "TEXT", false, 0));
        
        channelColumns.put("sr", new qd.a("sr", "TEXT", true, 0));
        channelColumns.put("cacheExpiration", new qd.a("cacheExpiration", "INTEGER", true, 0));
        
        HashSet<qd.b> channelForeignKeys = new HashSet<>(0);
        HashSet<qd.d> channelIndices = new HashSet<>(0);
        qd expectedChannels = new qd("channels", channelColumns, channelForeignKeys, channelIndices);
        
        // A mismatch throws IllegalStateException listing both descriptions, and in that case
        // tvprograms is never checked.
        qd existingChannels = qd.a(db, "channels");
        if (!expectedChannels.equals(existingChannels)) {
          throw new IllegalStateException("Migration didn't properly handle channels(dk.torletro.epgservice.models.EpgChannel).\n Expected:\n" + expectedChannels + "\n Found:\n" + existingChannels);
        }
        // The capacity 27 matches the tvprograms column count. As with channels, false marks the
        // nine nullable columns and only id has 1.
        HashMap<String, qd.a> programColumns = new HashMap<>(27);
        programColumns.put("id", new qd.a("id", "INTEGER", true, 1));
        programColumns.put("title", new qd.a("title", "TEXT", true, 0));
        
        programColumns.put("channelId", new qd.a("channelId", "INTEGER", true, 0));
        
        programColumns.put("channelName", new qd.a("channelName", "TEXT", true, 0));
        
        programColumns.put("seriesChannelId", new qd.a("seriesChannelId", "INTEGER", true, 0));
        
        programColumns.put("seriesName", new qd.a("seriesName", "TEXT", false, 0));
        programColumns.put("episodeId", new qd.a("episodeId", "TEXT", false, 0));
        
        programColumns.put("isArchive", new qd.a("isArchive", "INTEGER", true, 0));
        programColumns.put("description", new qd.a("description", "TEXT", true, 0));
        programColumns.put("isStartOver", new qd.a("isStartOver", "INTEGER", true, 0));
        programColumns.put("tvDate", new qd.a("tvDate", "TEXT", false, 0));
        programColumns.put("begin", new qd.a("begin", "INTEGER", false, 0));
        programColumns.put("end", new qd.a("end", "INTEGER", false, 0));
        programColumns.put("actualBegin", new qd.a("actualBegin", "INTEGER", false, 0));
        
        programColumns.put("actualEnd", new qd.a("actualEnd", "INTEGER", false, 0));
        
        programColumns.put("expiresFromArchive", new qd.a("expiresFromArchive", "INTEGER", false, 0));
        
        programColumns.put("genreName", new qd.a("genreName", "TEXT", true, 0));
        programColumns.put("subGenreName", new qd.a("subGenreName", "TEXT", true, 0));
        
        programColumns.put("isNpvrAllow", new qd.a("isNpvrAllow", "INTEGER", true, 0));
        
        programColumns.put("duration", new qd.a("duration", "INTEGER", true, 0));
        
        programColumns.put("realDuration", new qd.a("realDuration", "INTEGER", true, 0));
        
        programColumns.put("isScrubbing", new qd.a("isScrubbing", "INTEGER", true, 0));
        
        programColumns.put("imagePrefixSecure", new qd.a("imagePrefixSecure", "TEXT", true, 0));
        
        programColumns.put("images", new qd.a("images", "TEXT", true, 0));
        programColumns.put("type", new qd.a("type", "TEXT", true, 0));
        programColumns.put("cacheExpiration", new qd.a("cacheExpiration", "INTEGER", true, 0));
        
        programColumns.put("urlId", new qd.a("urlId", "TEXT", false, 0));
        
        // Both tables are described with empty foreign-key and index sets, matching CREATE
        // statements that declare neither.
        HashSet<qd.b> programForeignKeys = new HashSet<>(0);
        HashSet<qd.d> programIndices = new HashSet<>(0);
        qd expectedPrograms = new qd("tvprograms", programColumns, programForeignKeys, programIndices);
        
        qd existingPrograms = qd.a(db, "tvprograms");
        if (!expectedPrograms.equals(existingPrograms)) {
          throw new IllegalStateException("Migration didn't properly handle tvprograms(dk.torletro.epgservice.models.TvProgram).\n Expected:\n" + expectedPrograms + "\n Found:\n" + existingPrograms);
        }
      }
    }, "344caf4c670ccdbcae0d60688b80f0e0", "007d7678c696043f159b2ede3f075ec8");
    // configuration.a's a method receives the built value and returns the result of this method.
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
    return new ps(this, tableAliases, tableDependencies, new String[] { "channels", "tvprograms" });
  }
  
  @Override
  public final void b()
  {
    // super.d runs first, the deletes sit between super.f and super.h, and super.g in finally runs
    // even when a delete throws. If the first DELETE fails, the second never runs.
    super.d();
    qi db = c.a();
    try
    {
      super.f();
      db.execSQL("DELETE FROM `channels`");
      db.execSQL("DELETE FROM `tvprograms`");
      super.h();
    }
    finally
    {
      super.g();
      // A full WAL checkpoint runs and its result is closed. VACUUM follows only outside a
      // transaction, since SQLite rejects VACUUM inside one.
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }
  
  @Override
  public final ChannelDao channelDao()
  {
    // Double-checked locking on the volatile field: the fast path skips the lock once the field is
    // set, and the recheck creates only one ChannelDaoImpl.
    if (channelDaoInstance != null) {
      return channelDaoInstance;
    }
    synchronized (this)
    {
      if (channelDaoInstance == null) {
        channelDaoInstance = new ChannelDaoImpl(this);
      }
      return channelDaoInstance;
    }
  }
  
  @Override
  public final TvProgramDao tvProgramDao()
  {
    // Both getters lock on this, so while one DAO is being created, the other getter's slow path
    // waits.
    if (tvProgramDaoInstance != null) {
      return tvProgramDaoInstance;
    }
    synchronized (this)
    {
      if (tvProgramDaoInstance == null) {
        tvProgramDaoInstance = new TvProgramDaoImpl(this);
      }
      return tvProgramDaoInstance;
    }
  }
}
