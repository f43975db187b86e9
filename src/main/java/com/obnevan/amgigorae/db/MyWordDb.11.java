package com.obnevan.amgigorae.db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import com.obnevan.amgigorae.model.Deck;

import java.util.ArrayList;

/**
 * Writes go through mDb, which must be open before any write method runs. If it is null, the write
 * methods return 4 and skip endTransaction.
 */
public class MyWordDb extends SQLiteOpenHelper {

    private SQLiteDatabase mDb;

    // Inserting Story_Book
    public int insertStoryBookSelect(String tbName, java.util.HashMap<String, String> storyBookSelect) {
        int result = 1;

        try {
            this.mDb.beginTransaction();
            String sqlUpdate = "UPDATE " + tbName
                    + " SET sno=? WHERE category_no=?";
            String sqlInsert = "INSERT OR IGNORE INTO " + tbName +
                    "(category_no,sno) values (?,?)";

            // The first statement holds the UPDATE and the second holds the INSERT OR IGNORE.
            // Together they update an existing row and add a missing one. The insert is skipped
            // when it would break a uniqueness constraint.
            SQLiteStatement insert = mDb.compileStatement(sqlUpdate);
            SQLiteStatement update = mDb.compileStatement(sqlInsert);

            // bindString throws on a null value, so a missing map key makes the method return 4
            // with nothing committed.
            insert.bindString(1, storyBookSelect.get("sno"));
            insert.bindString(2, storyBookSelect.get("category_no"));
            insert.execute();

            update.bindString(1, storyBookSelect.get("category_no"));
            update.bindString(2, storyBookSelect.get("sno"));
            update.execute();

            // The method returns 1 only when this line is reached. Any exception before it returns
            // 4, and endTransaction then rolls back every write.
            this.mDb.setTransactionSuccessful();

            insert.close();
            update.close();

        } catch (Exception e) {
            result = 4;

        } finally {
            try {
                if (mDb != null)
                    mDb.endTransaction();
            } catch (Exception e) {
            }
        }
        return result;
    }

    // Inserting hard_list
    public int insertHardList(java.util.ArrayList<java.util.HashMap<String, String>> hardList) {
        int result = 1;

        try {
            this.mDb.beginTransaction();
            String sqlUpdate = "UPDATE hard_list"
                    + " SET hard_name=?, days=?, today_state=?, push_time=?, end_day=?, login_no=?"
                    + " WHERE hard_no=?";
            String sqlInsert = "INSERT OR IGNORE INTO hard_list"
                    + "(hard_no,hard_name,days,today_state,push_time,end_day,login_no)"
                    + " values (?,?,?,?,?,?,?)";

            // Same two-step write as the story book method, but done per row inside one
            // transaction. A single bad row rolls back the whole list.
            SQLiteStatement insert = mDb.compileStatement(sqlUpdate);
            SQLiteStatement update = mDb.compileStatement(sqlInsert);

            int length = hardList.size();
            for (int i = 0; i < length; i++) {
                // hard_no is bound last because it fills the WHERE placeholder of the UPDATE.
                insert.bindString(1, hardList.get(i).get("hard_name"));
                insert.bindString(2, hardList.get(i).get("days"));
                insert.bindString(3, hardList.get(i).get("today_state"));
                insert.bindString(4, hardList.get(i).get("push_time"));
                insert.bindString(5, hardList.get(i).get("end_day"));
                insert.bindString(6, hardList.get(i).get("login_no"));
                insert.bindString(7, hardList.get(i).get("hard_no"));

                insert.execute();

                // Values here follow the column order of the INSERT list, with hard_no first.
                update.bindString(1, hardList.get(i).get("hard_no"));
                update.bindString(2, hardList.get(i).get("hard_name"));
                update.bindString(3, hardList.get(i).get("days"));
                update.bindString(4, hardList.get(i).get("today_state"));
                update.bindString(5, hardList.get(i).get("push_time"));
                update.bindString(6, hardList.get(i).get("end_day"));
                update.bindString(7, hardList.get(i).get("login_no"));

                update.execute();
            }
            this.mDb.setTransactionSuccessful();

            insert.close();
            update.close();

        } catch (Exception e) {
            result = 4;

        } finally {
            try {
                if (mDb != null)
                    mDb.endTransaction();
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Only position.get(0) is read. It must hold a list of MyDeck for "deck", of Chapter for
     * "chapter", and of Word for any other table. An empty or mistyped list returns 4.
     */
    public int updateShowOrder(String tbName, java.util.ArrayList<Object> position) {
        int result = 1;

        try {
            this.mDb.beginTransaction();

            String sqlUpdate;
            SQLiteStatement update;
            java.util.ArrayList<Deck.MyDeck> tempPosition;
            java.util.ArrayList<Deck.Chapter> tempChapter;
            java.util.ArrayList<Deck.Word> tempWord;

            if (tbName.equals("deck")) {
                sqlUpdate = "UPDATE " + tbName + " SET show_order=? WHERE deck_no=?";
                tempPosition = (ArrayList<Deck.MyDeck>) position.get(0);
                update = mDb.compileStatement(sqlUpdate);

                int length = tempPosition.size();
                ArrayList<Deck.MyDeck> newPosition = new ArrayList<Deck.MyDeck>();
                // Decks without a positive number are dropped before numbering. For deck numbers
                // [0, 5, 3], deck 5 gets show_order 0 and deck 3 gets 1.
                for (int i = 0; i < length; i++) {
                    // only decks with a positive deck number get an order
                    if (tempPosition.get(i).getDeckNo() > 0) {
                        newPosition.add(tempPosition.get(i));
                    }
                }

                length = newPosition.size();
                for (int i = 0; i < length; i++) {
                    // show_order is the list index, so it runs 0..n-1 with no gaps.
                    update.bindString(1, Integer.toString(i));
                    update.bindString(2, Integer.toString(newPosition.get(i).getDeckNo()));
                    update.execute();
                }
            } else if (tbName.equals("chapter")) {
                sqlUpdate = "UPDATE " + tbName + " SET show_order=? WHERE _id=?";
                tempChapter = (ArrayList<Deck.Chapter>) position.get(0);
                update = mDb.compileStatement(sqlUpdate);

                int length = tempChapter.size();
                for (int i = 0; i < length; i++) {
                    update.bindString(1, Integer.toString(i));
                    update.bindString(2, Integer.toString(tempChapter.get(i).getId()));
                    update.execute();
                }
            } else {
                sqlUpdate = "UPDATE " + tbName + " SET show_order=? WHERE _id=?";
                tempWord = (ArrayList<Deck.Word>) position.get(0);
                update = mDb.compileStatement(sqlUpdate);
                int length = tempWord.size();

                for (int i = 0; i < length; i++) {
                    update.bindString(1, Integer.toString(i));
                    update.bindString(2, Integer.toString(tempWord.get(i).getId()));
                    update.execute();
                }
            }

            this.mDb.setTransactionSuccessful();
            update.close();

        } catch (Exception e) {
            result = 4;

        } finally {
            try {
                if (mDb != null)
                    mDb.endTransaction();
            } catch (Exception e) {
            }
        }
        return result;
    }


    /**
     * Returns 0 when the table is missing, 1 when it exists and 2 for any other error.
     */
    public int isTable(SQLiteDatabase db, String inTable) {
        Cursor cursor = null;

        try {
            // LIMIT 0 reads no rows, only the column set.
            cursor = db.rawQuery("SELECT * FROM " + inTable + " LIMIT 0", null);
            return cursor.getColumnCount() == 0 ? 0 : 1;
        } catch (Exception e) {
            if (e.getMessage().contains("no such table")) {
                return 0;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 2;
    }

    /**
     * Any exception, including a missing table, gives false.
     */
    public boolean isColumnInTable(SQLiteDatabase db, String inTable, String columnToCheck) {
        Cursor cursor = null;
        try {
            // Query no rows, only the columns
            cursor = db.rawQuery("SELECT * FROM " + inTable + " LIMIT 0", null);

            // getColumnIndex() gives us the index (0 to ...) of the column - otherwise we get a -1
            if (cursor.getColumnIndex(columnToCheck) != -1)
                return true;
            else
                return false;

        } catch (Exception e) {
            Log.e("db Exception", "When checking whether a column exists in the table, an error occurred: " + e.getMessage());
            return false;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }
}
