/*
 * Reads and clears saved game progress in the "Settings" record store. loadRecords copies the text
 * of each record into records and counts them; MazeGameCanvas uses the saved values only when
 * recordCount is 5. Each getSaved method scans for a record by its prefix, parses the number after
 * the colon, and returns a default when nothing matches. startClearing deletes the records on a
 * new thread, so the store may not yet be empty when it returns.
 */
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

class SettingsStore implements Runnable
{
	private Vector records;
	public int recordCount = 0;
	private int operation;
	
	public SettingsStore()
	{
		records = new Vector(6);
	
	}
	
	//Load the saved settings records
	public void loadRecords()
	{
		RecordStore settingsStore = null;
		try {
			settingsStore = RecordStore.openRecordStore("Settings", true);
			RecordEnumeration enumer = settingsStore.enumerateRecords(null, null, false);
			int index = 0;
			while(enumer.hasNextElement())
			{
				byte[] tmp = enumer.nextRecord();
				
				String recordData = new String(tmp);
				recordCount++;
				// index always equals the vector size, so each record is appended. The getters
				// search by prefix rather than by position.
				records.insertElementAt(recordData, index);
				index++;
			}
		}catch(Exception ex)
		{
		}
	}
	
	//Get the saved level
	public int getSavedLevel()
	{
		String record = null;
		int level = 1;

		for(int i = 0; i < records.size(); i++)
		{
			record = (String)records.elementAt(i);
			// The length check separates "Level:12" (length 8, accepted) from "Levelcount:3"
			// (length 12, skipped), which also begins with "Level".
			if((record.length() < 10) && record.substring(0,5).compareTo("Level") == 0)
			{
				// substring(6) skips "Level:", so "Level:12" parses to 12.
				level = Integer.parseInt(record.substring(6));
				break;
			}
		}

		return level;
	}
	
	//Get the level count
	public int getSavedLevelCount()
	{
		String record = null;
		int levelCount = 1;

		for(int i = 0; i < records.size(); i++)
		{
			record = (String)records.elementAt(i);
			if((record.length() > 10) && record.substring(0,10).compareTo("Levelcount") == 0)
			{
				// substring(11) skips "Levelcount:".
				levelCount = Integer.parseInt(record.substring(11));
				break;
			}
		}

		return levelCount;
	}
	
	//Get the score
	public int getSavedScore()
	{
		String record = null;
		int score = 0;
		
		for(int i = 0; i < records.size(); i++)
		{
			record = (String)records.elementAt(i);
			if(record.substring(0,5).compareTo("Score") == 0)
			{
				score = Integer.parseInt(record.substring(6));
				break;
			}
		}
		return score;
	}
	
	//Get number of lives
	public int getSavedLives()
	{
		String record = null;
		int lives = 0;
		
		for(int i = 0; i < records.size(); i++)
		{
			record = (String)records.elementAt(i);
			if(record.substring(0,5).compareTo("Lives") == 0)
			{
				lives = Integer.parseInt(record.substring(6));
				break;
			}
		}
		return lives;
	}
	
	public int getSavedSpeed()
	{
		String record = null;
		int speed = 0;
		
		for(int i = 0; i < records.size(); i++)
		{
			record = (String)records.elementAt(i);
			if(record.substring(0,5).compareTo("Speed") == 0)
			{
				speed = Integer.parseInt(record.substring(6));
				break;
			}
		}
		return speed;
	}
	
	public void startClearing()
	{
		// Operation 2 makes run delete all records; any other value makes run do nothing.
		operation = 2;
		new Thread(this).start();
	}
	
	private void deleteAllRecords()
	{
		RecordStore settingsStore = null;
		RecordEnumeration enumer = null;
		try {
			settingsStore = RecordStore.openRecordStore("Settings", true);
			
			//First clear the store
			enumer = settingsStore.enumerateRecords(null, null, false);
			while(enumer.hasNextElement())
			{
				int id = enumer.nextRecordId();
				settingsStore.deleteRecord(id);
			}
		}catch(Exception ex)
		{
		}
	}

	public void run()
	{
		switch(operation)
		{
			case 2:
				deleteAllRecords();
				break;
			default:
				break;
		}
	}
}
