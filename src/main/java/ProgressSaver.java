/*
 * Saves game progress in the background. The constructor raises GameState.pending. run then
 * deletes every record in the "Settings" record store and writes five text records of the form
 * "Name:value", then lowers the flag. While pending is true, MazeGameCanvas's loop takes no steps
 * and paint keeps extending the level message.
 */
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class ProgressSaver implements Runnable
{
	private int score;
	private int lives;
	private int level;
	private int levelCount;
	private int speed;
	private final MazeGameCanvas canvas;
	public ProgressSaver(MazeGameCanvas canvas, int level, int levelCount, int score, int lives, int speed)
	{
		this.canvas = canvas;
		// The flag is raised here rather than in run, so it is already up before the saver's
		// thread starts.
		GameState.pending = true;
		this.level = level;
		this.levelCount = levelCount;
		this.score = score;
		this.lives = lives;
		this.speed = speed;
	}
	public void run()
	{
		//Data needs to be saved for a future resume of this game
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
			
			//Then save the record
			String savedLevel = "Level:" + level;
			String savedLevelCount = "Levelcount:" + levelCount;
			String savedScore = "Score:" + score;
			String savedLives = "Lives:" + lives;
			String savedSpeed = "Speed:" + speed; 
			byte[] b1 = savedLevel.getBytes();
			byte[] b2 = savedLevelCount.getBytes();
			byte[] b3 = savedScore.getBytes();
			byte[] b4 = savedLives.getBytes();
			byte[] b5 = savedSpeed.getBytes();
			settingsStore.addRecord(b1, 0, b1.length);
			settingsStore.addRecord(b2, 0, b2.length);
			settingsStore.addRecord(b3, 0, b3.length);
			settingsStore.addRecord(b4, 0, b4.length);
			settingsStore.addRecord(b5, 0, b5.length);
		} catch(Exception e){
		}
		// This sits outside the try, so the flag also drops when opening or writing the store
		// throws; otherwise the game loop would stay halted.
		GameState.pending = false;
	}
}
