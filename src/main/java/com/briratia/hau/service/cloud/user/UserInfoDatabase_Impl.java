/*
 * Room database holding one table, user_info, and the single DAO that reads and writes it. Room's
 * open helper drives the delegate built in createOpenHelper: it calls createAllTables on a new
 * file, onPreMigrate and onValidateSchema when checking the schema, and onOpen once a connection
 * is ready. onOpen stores that connection and starts invalidation tracking before any registered
 * callback sees it. clearAllTables, the lazily created DAO and the required type-converter map all
 * work through this same database instance.
 */
package com.briratia.hau.service.cloud.user;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import unnamed.UserInfoDaoImpl;
import unnamed.UserInfoDependency;
import unnamed.UserLocalDataSource;

public final class UserInfoDatabase_Impl extends UserInfoDatabase {
   /**
    * Volatile so that the double-checked lazy creation in getUserInfoDao publishes a fully built
    * DAO to other threads.
    */
   public volatile UserInfoDaoImpl userInfoDao;

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // Both maps are empty because the schema has no shadow tables and no views, so only
      // user_info is tracked for change notifications.
      HashMap shadowTablesMap = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "user_info");
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The delegate is given schema version 1; the first string passed after it is the identity
      // hash, which must be identical to the value inserted into room_master_table in
      // createAllTables, or Room rejects the stored schema when it opens the file.
      RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         @Override
         public final void createAllTables(SupportSQLiteDatabase db) {
            // Columns, types and nullability here must agree with the TableInfo built in
            // onValidateSchema, or validation fails on the next open; AUTOINCREMENT stops SQLite
            // from reusing the id of a deleted row.
            db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sub` TEXT, `name` TEXT, `givenName` TEXT, `familyName` TEXT, `preferredUsername` TEXT, `email` TEXT, `emailVerified` INTEGER, `role` TEXT, `locale` TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE with a fixed id keeps exactly one row in room_master_table, so
            // running this again overwrites the hash rather than adding a second row.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e7d9666b9132cb226faed2a7f1a255e')");
         }

         @Override
         public final void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `user_info`");
            List callbacks = UserInfoDatabase_Impl.this.mCallbacks;
            if(callbacks != null) {
               int size = callbacks.size();

               for(int i = 0; i < size; ++i) {
                  Objects.requireNonNull(UserInfoDatabase_Impl.this.mCallbacks.get(i));
               }
            }

         }

         @Override
         public final void onCreate(SupportSQLiteDatabase db) {
            List callbacks = UserInfoDatabase_Impl.this.mCallbacks;
            if(callbacks != null) {
               int size = callbacks.size();

               for(int i = 0; i < size; ++i) {
                  Objects.requireNonNull(UserInfoDatabase_Impl.this.mCallbacks.get(i));
               }
            }

         }

         @Override
         public final void onOpen(SupportSQLiteDatabase db) {
            // The connection is stored before the invalidation tracker is initialised and before
            // callbacks run, so both see the live handle.
            UserInfoDatabase_Impl.this.mDatabase = db;
            UserInfoDatabase_Impl.this.internalInitInvalidationTracker(db);
            List callbacks = UserInfoDatabase_Impl.this.mCallbacks;
            if(callbacks != null) {
               int size = callbacks.size();

               for(int i = 0; i < size; ++i) {
                  ((RoomDatabase.Callback)UserInfoDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
               }
            }

         }

         @Override
         public final void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public final void onPreMigrate(SupportSQLiteDatabase db) {
            // Removes Room's full-text-search sync triggers before any migration changes the
            // tables.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Expected shape: id is the only non-null column and sits at primary-key position 1;
            // every other column is nullable, has key position 0 and no default value.
            HashMap columns = new HashMap(10);
            columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("sub", new TableInfo.Column("sub", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("givenName", new TableInfo.Column("givenName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("familyName", new TableInfo.Column("familyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("preferredUsername", new TableInfo.Column("preferredUsername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("emailVerified", new TableInfo.Column("emailVerified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            TableInfo expected = new TableInfo("user_info", columns, foreignKeys, indices);
            // Reads the real table from SQLite; any difference in column name, type, nullability
            // or key position makes equals fail, and the failure message prints both the expected
            // and the found shape.
            TableInfo existing = TableInfo.read(db, "user_info");
            return expected.equals(existing)?new RoomOpenHelper.ValidationResult(true, null):new RoomOpenHelper.ValidationResult(false, "user_info(com.briratia.hau.service.cloud.user.dto.UserInfoDto).\n Expected:\n" + expected + "\n Found:\n" + existing);
         }
      }, "2e7d9666b9132cb226faed2a7f1a255e", "bd1e5831293e895efe7f81a7a6f85bf2");
      Context context = config.context;
      String name = config.name;
      // A configuration without a context is rejected with IllegalArgumentException before any
      // SQLite helper is built.
      if(context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      } else {
         SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
         // The configured factory chooses the SQLite implementation; the helper it returns wraps
         // openHelper, so opening the database runs the delegate methods above.
         return config.sqliteOpenHelperFactory.create(configuration);
      }
   }

   @Override
   public final void clearAllTables() {
      // Throws when called on the main thread unless the database was built to allow main-thread
      // queries.
      super.assertNotMainThread();
      SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
      try {
         // If the delete throws, setTransactionSuccessful is skipped and endTransaction in the
         // finally block rolls the transaction back, so the table is never left half cleared.
         super.beginTransaction();
         db.execSQL("DELETE FROM `user_info`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
      }
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap converters = new HashMap();
      // Declares that the DAO needs a UserInfoDependency type converter; Room checks during
      // initialisation that an instance of it was supplied in the configuration.
      converters.put(UserLocalDataSource.class, Arrays.asList(new Class[]{UserInfoDependency.class}));
      return converters;
   }

   @Override
   public final UserLocalDataSource getUserInfoDao() {
      // The unsynchronised read serves the common case once the DAO exists; the second null check
      // inside the lock stops two racing threads from each creating one.
      if(this.userInfoDao != null) {
         return this.userInfoDao;
      } else {
         synchronized(this) {
            if(this.userInfoDao == null) {
               this.userInfoDao = new UserInfoDaoImpl(this);
            }

            return this.userInfoDao;
         }
      }
   }

   @Override
   public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // No auto-migrations are declared for this schema.
      return Arrays.asList(new Migration[0]);
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }
}
