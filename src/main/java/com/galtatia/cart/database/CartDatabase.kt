/*
 * Keeps the cart in one SQLite table keyed by comparable_ids. Each product is stored as text with
 * an insertion time that fixes the list order. Upgrading past version 1 drops the table, and the
 * stored cart with it.
 */
package com.galtatia.cart.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import javax.inject.Inject

/** The cart on the device: one row per product variant (its JSON), in the order they were added. */
class CartDatabase @Inject constructor(context: Context) : SQLiteOpenHelper(context, "cart.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE cart_items (comparable_ids TEXT PRIMARY KEY, added_at INTEGER NOT NULL, product TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS cart_items")
        onCreate(db)
    }

    /**
     * Ordering by rowid after added_at keeps two rows saved in the same millisecond in insertion
     * order; use closes the cursor even if reading throws.
     */
    fun getProducts(): List<String> =
        readableDatabase.rawQuery("SELECT product FROM cart_items ORDER BY added_at, rowid", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }

    /** Stores the variant, keeping its place in the order when it is already there. */
    fun saveProduct(comparableIds: String, product: String) {
        val values = ContentValues().apply { put("product", product) }
        // Updating first leaves an existing variant's added_at, and so its position, unchanged; a
        // row is inserted with the current time only when none matched. Saving variant A again
        // after B still lists A before B.
        if (writableDatabase.update("cart_items", values, "comparable_ids = ?", arrayOf(comparableIds)) == 0) {
            values.put("comparable_ids", comparableIds)
            values.put("added_at", System.currentTimeMillis())
            writableDatabase.insert("cart_items", null, values)
        }
    }

    fun deleteProduct(comparableIds: String) {
        writableDatabase.delete("cart_items", "comparable_ids = ?", arrayOf(comparableIds))
    }

    fun clear() {
        writableDatabase.delete("cart_items", null, null)
    }
}
