/*
 * Opens and versions the local SQLite database "love.db". onCreate builds four tables: cartoon,
 * collect and g_collect share one identical column set, and cc_fc is a small link table. onUpgrade
 * drops all four and calls onCreate again, so a version change wipes every stored row instead of
 * migrating it.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class LoveDatabaseHelper extends SQLiteOpenHelper
{

	public LoveDatabaseHelper(Context context)
	{
		// Version 6: raising this number makes SQLiteOpenHelper call onUpgrade on existing
		// installs, which discards all data.
		super(context, "love.db", null, 6);
	}

	
	

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		
		// id is an integer primary key, which SQLite treats as the row id and fills in when an
		// insert leaves it out.
		db.execSQL("create table cartoon("
				+"id integer primary key,"
				+"uid VARCHAR,"
				+"name VARCHAR,"
				+"u_img_head VARCHAR,"
				+"c_id VARCHAR,"
				+"img VARCHAR,"
				+"img_w integer,"
				+"img_h integer,"
				+"img_a VARCHAR,"
				+"mg_a VARCHAR,"
				+"mg VARCHAR,"
				+"dl_url VARCHAR,"
				+"time VARCHAR,"
				+"commnet_count VARCHAR,"
				+"dlt VARCHAR,"
				+"dls VARCHAR,"
				+"wu VARCHAR,"
				+"intr VARCHAR,"
				+"fs VARCHAR,"
				+"co VARCHAR,"
				+"u_id VARCHAR,"
				+"u_na VARCHAR,"
				+"u_im VARCHAR,"
				+"u_vs VARCHAR,"
				+"za integer,"
				+"tUR VARCHAR,"
				+"tPR VARCHAR,"
                +"xPR VARCHAR "
				
				+")");
		// The collect and g_collect tables repeat cartoon's columns exactly, so a schema change
		// has to be made three times to keep them alike.
		db.execSQL("create table collect("
				+"id integer primary key,"
				+"uid VARCHAR,"
				+"name VARCHAR,"
				+"u_img_head VARCHAR,"
				+"c_id VARCHAR,"
				+"img VARCHAR,"
				+"img_w integer,"
				+"img_h integer,"
				+"img_a VARCHAR,"
				+"mg_a VARCHAR,"
				+"mg VARCHAR,"
				+"dl_url VARCHAR,"
				+"time VARCHAR,"
				+"commnet_count VARCHAR,"
				+"dlt VARCHAR,"
				+"dls VARCHAR,"
				+"wu VARCHAR,"
				+"intr VARCHAR,"
				+"fs VARCHAR,"
				+"co VARCHAR,"
				+"u_id VARCHAR,"
				+"u_na VARCHAR,"
				+"u_im VARCHAR,"
				+"u_vs VARCHAR,"
				+"za integer,"
				+"tUR VARCHAR,"
				+"tPR VARCHAR,"
                +"xPR VARCHAR "
				
				+")");
		db.execSQL("create table g_collect("
				+"id integer primary key,"
				+"uid VARCHAR,"
				+"name VARCHAR,"
				+"u_img_head VARCHAR,"
				+"c_id VARCHAR,"
				+"img VARCHAR,"
				+"img_w integer,"
				+"img_h integer,"
				+"img_a VARCHAR,"
				+"mg_a VARCHAR,"
				+"mg VARCHAR,"
				+"dl_url VARCHAR,"
				+"time VARCHAR,"
				+"commnet_count VARCHAR,"
				+"dlt VARCHAR,"
				+"dls VARCHAR,"
				+"wu VARCHAR,"
				+"intr VARCHAR,"
				+"fs VARCHAR,"
				+"co VARCHAR,"
				+"u_id VARCHAR,"
				+"u_na VARCHAR,"
				+"u_im VARCHAR,"
				+"u_vs VARCHAR,"
				+"za integer,"
				+"tUR VARCHAR,"
				+"tPR VARCHAR,"
                +"xPR VARCHAR "
				
				+")");
		// cc_fc holds only its own id and three text columns.
		db.execSQL("create table cc_fc("
				+"id integer primary key,"
				+"cc_id VARCHAR,"
				+"CC_NA VARCHAR,"
				+"c_id VARCHAR"
				
				+")");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// IF EXISTS lets each drop succeed even when the table was never created; the old and new
		// version numbers are ignored.
		db.execSQL("DROP TABLE IF EXISTS cartoon");
		db.execSQL("DROP TABLE IF EXISTS collect");
		db.execSQL("DROP TABLE IF EXISTS g_collect");
		db.execSQL("DROP TABLE IF EXISTS cc_fc");
		this.onCreate(db);
	}

}
