/*
 * Stores the signed-in user's info in the user_info table through Room. saveUserInfo inserts or
 * replaces a row inside a transaction, off the caller's thread. clear deletes every row in a
 * blocking transaction. getUserInfo returns a Flow that re-reads the first row each time user_info
 * changes. The role is converted to and from text by the UserInfoDependency type converter, which
 * is fetched once from the database and shared by reads and writes.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.briratia.hau.service.cloud.user.dto.UserInfoDto;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of UserLocalDataSource for the user_info table of UserInfoDatabase_Impl,
 * in the form the Room compiler writes.
 */
public final class UserInfoDaoImpl implements UserLocalDataSource {
   private final RoomDatabase __db;
   /**
    * The insert statement is compiled once and reused for every saveUserInfo call.
    */
   private final EntityInsertionAdapter<UserInfoDto> __insertionAdapterOfUserInfoDto;
   /**
    * acquire and release must always pair, so the statement can be reused by later calls.
    */
   private final SharedSQLiteStatement __preparedStmtOfClear;
   private UserInfoDependency __userInfoDependency;

   public UserInfoDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfUserInfoDto = new EntityInsertionAdapter<UserInfoDto>(__db) {
         @Override
         protected String createQuery() {
            // nullif turns an id of 0 into NULL, so SQLite assigns a new rowid. Any other id
            // replaces the row with that id because of OR REPLACE. For example, id 0 inserts a new
            // row and id 3 overwrites row 3.
            return "INSERT OR REPLACE INTO `user_info` (`id`,`sub`,`name`,`givenName`,`familyName`,`preferredUsername`,`email`,`emailVerified`,`role`,`locale`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, UserInfoDto entity) {
            // Parameters are bound by position in the column order of the query above, so the two
            // must change together.
            statement.bindLong(1, entity.getId());
            bindText(statement, 2, entity.getSub());
            bindText(statement, 3, entity.getName());
            bindText(statement, 4, entity.getGivenName());
            bindText(statement, 5, entity.getFamilyName());
            bindText(statement, 6, entity.getPreferredUsername());
            bindText(statement, 7, entity.getEmail());
            // The nullable Boolean is stored as NULL, 1 or 0, and reading maps any nonzero value
            // back to true.
            Boolean emailVerified = entity.getEmailVerified();
            if (emailVerified == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, emailVerified ? 1 : 0);
            }
            // roleToText's result goes through bindText, so a null text is stored as NULL.
            bindText(statement, 9, __userInfoDependency().roleToText(entity.getRole()));
            bindText(statement, 10, entity.getLocale());
         }
      };
      this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM user_info";
         }
      };
   }

   private static void bindText(SupportSQLiteStatement statement, int index, String value) {
      if (value == null) {
         statement.bindNull(index);
      } else {
         statement.bindString(index, value);
      }
   }

   @Override
   public Object saveUserInfo(final UserInfoDto userInfo, final Continuation<? super Unit> $completion) {
      // Passing true runs the callable in a transaction on Room's executor and suspends the caller
      // until it finishes.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // The transaction commits only if setTransactionSuccessful ran before endTransaction,
            // so an insert that throws is rolled back.
            __db.beginTransaction();
            try {
               __insertionAdapterOfUserInfoDto.insert(userInfo);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public void clear() {
      // Fails fast if this thread is inside a suspending Room transaction, where this blocking
      // call must not run.
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement statement = __preparedStmtOfClear.acquire();
      try {
         __db.beginTransaction();
         try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
         } finally {
            __db.endTransaction();
         }
      } finally {
         // Released in the outer finally so the statement returns to the pool even when the delete
         // throws.
         __preparedStmtOfClear.release(statement);
      }
   }

   @Override
   public Flow<UserInfoDto> getUserInfo() {
      // The query takes no arguments, and the same statement is reused every time the Flow re-runs
      // it.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM user_info LIMIT 1", 0);
      // false means no transaction is used. The table list makes Room re-run the query whenever
      // user_info is written, including by saveUserInfo and clear.
      return CoroutinesRoom.createFlow(__db, false, new String[] {"user_info"}, new Callable<UserInfoDto>() {
         @Override
         public UserInfoDto call() {
            final Cursor cursor = DBUtil.query(__db, statement, false, null);
            try {
               if (!cursor.moveToFirst()) {
                  // An empty table gives null, so after clear the Flow emits null.
                  return null;
               }
               // Looked up once because the index is used twice below, for the null check and for
               // the value.
               final int emailVerified = CursorUtil.getColumnIndexOrThrow(cursor, "emailVerified");
               return new UserInfoDto(
                     cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                     text(cursor, "sub"),
                     text(cursor, "name"),
                     text(cursor, "givenName"),
                     text(cursor, "familyName"),
                     text(cursor, "preferredUsername"),
                     text(cursor, "email"),
                     cursor.isNull(emailVerified) ? null : cursor.getInt(emailVerified) != 0,
                     __userInfoDependency().textToRole(text(cursor, "role")),
                     text(cursor, "locale"));
            } finally {
               cursor.close();
            }
         }

         @Override
         protected void finalize() {
            // The query is released only when the callable is finalized, because the Flow may
            // re-run it at any time until then.
            statement.release();
         }
      });
   }

   private static String text(Cursor cursor, String column) {
      final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
      // A NULL column gives null, not an empty string.
      return cursor.isNull(index) ? null : cursor.getString(index);
   }

   /**
    * synchronized so the converter is looked up at most once, even when reads and writes run at
    * the same time.
    */
   private synchronized UserInfoDependency __userInfoDependency() {
      if (__userInfoDependency == null) {
         __userInfoDependency = __db.getTypeConverter(UserInfoDependency.class);
      }
      return __userInfoDependency;
   }
}
