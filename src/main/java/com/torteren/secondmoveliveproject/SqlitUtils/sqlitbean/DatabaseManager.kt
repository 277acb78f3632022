/*
 * Creates a SQLite table whose columns mirror UserDataBean's public fields, found by reflection,
 * and writes or clears user rows through the inner DAO. getDatabase builds a new helper on every
 * call. The schema is version 1 and onUpgrade leaves an existing table as it is, so the column set
 * is fixed when the table is first created.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The local database `name`: one table of that name, a column for each public field of UserDataBean, keyed by userId. */
class DatabaseManager private constructor(context: Context, private val name: String) :
    SQLiteOpenHelper(context, name, null, 1) {
    val userDataBeanDao = UserDataBeanDao()

    override fun onCreate(db: SQLiteDatabase) {
        // Builds ", a, b" from every field except userId, which the statement declares on its own
        // as the integer primary key. For example, fields userId, nick and sex give "(userId
        // INTEGER PRIMARY KEY, nick, sex)", and the columns carry no declared type.
        val columns = UserDataBean::class.java.fields.filter { it.name != "userId" }.joinToString("") { ", " + it.name }
        db.execSQL("CREATE TABLE $name (userId INTEGER PRIMARY KEY$columns)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    inner class UserDataBeanDao {
        fun insertOrReplace(bean: UserDataBean) {
            val values = ContentValues()
            // Every public field, userId included, goes in as its toString text or as null. With
            // CONFLICT_REPLACE, a row with the same userId replaces the old one instead of adding
            // a duplicate.
            for (field in UserDataBean::class.java.fields) values.put(field.name, field.get(bean)?.toString())
            writableDatabase.use { it.insertWithOnConflict(name, null, values, SQLiteDatabase.CONFLICT_REPLACE) }
        }

        /**
         * The null where clause removes every row. use closes the database afterwards, and the
         * call returns the number of rows deleted.
         */
        fun deleteAll() = writableDatabase.use { it.delete(name, null, null) }
    }

    companion object {
        @JvmStatic
        fun getDatabase(context: Context, name: String) = DatabaseManager(context, name)
    }
}
