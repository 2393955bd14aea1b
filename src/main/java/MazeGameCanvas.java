import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/**
 * Game screen. A worker thread steps the walker and draws into the off-screen frame, and paint
 * only copies that frame to the display. Which work run() does is chosen by mode.
 */
class MazeGameCanvas extends Canvas implements Runnable, CommandListener {
   
   	Thread thread;

   	private Walker walker;
   	/** Speed setting of the walker.
   	 */
   	private int speedLevel = 1;

   	/** Number of lives the player has left
   	 */
   	private int lives = 3;

   	/** Player score.
   	 */
   	private int score = 0;

   	/** Current level.
   	 */
   	private int level = 1;
   	private int levelCount = 1;

   	/** Value of the next item placed in the maze.
   	 */
   	private int powerLevel = 1;
   	
   	private int pendingCount = 0;

   	/** The maze of the current level.
   	 */
   	private Level currentLevel;

   	/**
   	 * repaintReady is a handshake between the two threads. paint sets it to 0, and the run loop
   	 * steps only then and sets it back to 1. This gives at most one walker step per painted frame.
   	 */
   	private int tickCount = 0;
   	/** 0 once the frame has been painted and the next step may run.
   	 */
   	private int repaintReady = 1;
   	private int[] yOffsets;

   	private int[] xOffsets;

   	/** Frame only image of complete level.
   	 */
   	private Image levelImage = null;

   	/** Frame only graphics of complete level.
   	 */
   	private Graphics levelGraphics;

   	/** Image of level plus score, lives etc.
   	 */
   	private Image frame = null;

   	/** Graphics object of the frame.
   	 */
   	private Graphics frameGraphics;

   	private Image spareImage = null;
   	private Image numbersImage = null;
   	private Image cursorImage = null;
   	private Graphics cursorGraphics = null;
   	private Image numbers2Image = null;
   	private Image digitImage = null;
   	private Graphics digitGraphics = null;
   	private Image statsImage = null;
   	private Image wallImage = null;
   	private FpsCounter fpsCounter = new FpsCounter(0, 110);
   	private boolean showFps = false;
   	private int mapWidth;
   	private int mapHeight;
   	private int screenWidth;
   	private int screenHeight;

   	/** False when the game is ending.
   	 */
   	private boolean running = true;

   	/** Ensures spurious keypresses are ignored.
   	 */
   	private boolean inputReady = true;

   	/** Command objects.
   	 */
   	private Command okCommand;
   	private Command exitCommand;
   	private Command pauseCommand;
   	private Command resumeCommand;
   	
   	/**
   	 * commandAction sets mode before it starts a new thread on this object, so the new run() takes
   	 * the matching branch.
   	 */
   	private int mode = 1; //mode 1 = game, mode 2 = saving high score, mode 3 = returning to menu

   	/** Name entry field.
   	 */
   	private TextField nameField;
   
   	/** A reference to the Display object.
   	 */
   	Display display;
   
   	  /** Default font
   	 */
   	private Font defaultFont;

   	/** Large font for game over
   	 */
   	private Font gameOverFont;

   	/** A small font for labels
   	 */
   	private Font smallFont;

   	/** Height of small font in pixels.
   	 */
   	private int fontHeight;

   	/** Labels
   	 */
   	private char[] livesLabel = {'L','i','v','e','s',':',' ',' '};
   	private char[] scoreLabel = {'S','c','o','r','e',':',' ',' ',' ',' ',' ',' '};
   	private char[] levelLabel = {'L','e','v','e','l',':',' ',' '};
   	private char[] fpsLabel = {'F','p','s',':',' ',' ',' '};

   	/** Time until which the level message is shown.
   	 */
   	private long messageUntil;

   	/** Constructor
   	 * @param d Display class
   	 */
   	public MazeGameCanvas(Display d, int speed) {
   
		screenWidth = getWidth();
		screenHeight = getHeight();
		
		//Load the last saved values from the settings file
		SettingsStore ss = new SettingsStore();
		ss.loadRecords();
		
		//Set the speed the user selected
		speedLevel = speed;
		
		//If all five values were saved then load them from the settings file
		if(ss.recordCount == 5)
		{
			level = ss.getSavedLevel();
			levelCount = ss.getSavedLevelCount();
			lives = ss.getSavedLives();
			score = ss.getSavedScore();
			speedLevel = ss.getSavedSpeed();
		}
		
		//If the user entered a maze code from the menu screen then set the
		//specified level here
		if(GameState.level > 0)
		{
			score = 0;
			level = GameState.level;
			levelCount = GameState.level;
			lives = 3;
			powerLevel = 1;
			speedLevel = speed;
			//Set the level to 0 so the user can enter another maze string!
			GameState.level = 0;
		}
		
		display = d;
		exitCommand = new Command("Exit", Command.EXIT, 1);
		pauseCommand = new Command("Paus",Command.STOP,0);
		resumeCommand = new Command("Resume",Command.SCREEN,0);
		okCommand = new Command("OK",Command.SCREEN,0);
		addCommand(exitCommand);
		addCommand(pauseCommand);
		setCommandListener(this);

		defaultFont = Font.getDefaultFont();
		gameOverFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_LARGE);
		smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		fontHeight = smallFont.getSize();

		frame = Image.createImage(getWidth(), getHeight());
      
		currentLevel = new Level(level);

		levelImage = Image.createImage(getWidth(), getHeight());
		levelGraphics = levelImage.getGraphics();

		// These are 5x5 scratch images. The glyph for n is cut from a strip by drawing the strip
		// at x = -n*5, so only that 5-pixel slot lands inside; for example, n = 3 draws the strip
		// at x = -15.
		cursorImage = Image.createImage(5, 5);
		digitImage = Image.createImage(5, 5);
		cursorGraphics = cursorImage.getGraphics();
		digitGraphics = digitImage.getGraphics();

		// Create arrays to map indices to x,y coordinates.
		mapWidth = currentLevel.columns * 5;
		mapHeight = currentLevel.rows*5;

		yOffsets = new int[currentLevel.cellCount];
		xOffsets = new int[currentLevel.cellCount];
      
		// Precomputes the top-left pixel of every cell, so drawing needs no division later. Cells
		// are 5 pixels square.
		for (int cell = 0; cell < currentLevel.cellCount; cell++) {
			int row = cell / currentLevel.columns;
			int column = (cell % currentLevel.columns);
			yOffsets[cell] = row * 5;
			xOffsets[cell] = column * 5;
		}

		frameGraphics = frame.getGraphics();

		walker = new Walker(currentLevel, speedLevel, frameGraphics);

		// drawLevel and spawnItem below draw with these images, so they must be loaded first.
		try{
			wallImage = Image.createImage("/wall.png");
			numbersImage = Image.createImage("/numbers.png");
			numbers2Image = Image.createImage("/numbers2.png");
			statsImage = Image.createImage("/stats.png");
			}catch(Exception e){
			}

		// drawLevel clears the frame, so it must run before spawnItem draws the first item.
		drawLevel();

		spawnItem();
	
		thread = new Thread(this);
		thread.start();
   	}

   	/** Draws level, grid only.
   	 */
   	private void drawLevel() {

		// clear the framebuffer
		levelGraphics.setColor(0xffffff);
		levelGraphics.fillRect(0, 0, getWidth(), getHeight());

		//Instead of drawing a line  draw a specific image instead
		for (int cell = 0; cell < currentLevel.cellCount; cell++) {
			// Cells holding 1 or 2 are drawn as walls. The grid is painted once into levelImage
			// and then copied into the frame.
			if(currentLevel.cells[cell] == 1 || currentLevel.cells[cell] == 2)
				levelGraphics.drawImage(wallImage, xOffsets[cell], yOffsets[cell], 0);
		}
	
		frameGraphics.setColor(0xffffff);
		frameGraphics.fillRect(0,0, getWidth(), getHeight());

		frameGraphics.setColor(0);
		frameGraphics.drawImage(levelImage,0,0,0);
	
		drawStats();
		// The level code is painted over the frame for the next 3 seconds.
		messageUntil = System.currentTimeMillis() + 3000;
	}

   	/** Draws lives, level and score as digit images rather than text
   	 */
   	private void drawStats() {
   
		// The stats strip sits directly below the maze, which is rows * 5 pixels tall.
		int yOffset = currentLevel.rows * 5;
	
		frameGraphics.drawImage(statsImage, 0, yOffset, 0);
	
		//Draw the number of lives
		if(lives > 9)
		{
			// A two-digit value puts the ones digit at x=32 and the tens digit at x=25. For
			// example, 12 lives draws 2 at 32 and then 1 at 25.
			int digit = lives % 10;
			digitGraphics.drawImage(numbers2Image, -digit*5, 0, 0);
			frameGraphics.drawImage(digitImage, 32, yOffset + 2, 0);
		
			digit = lives / 10;
			digitGraphics.drawImage(numbers2Image, -digit*5, 0, 0);
			frameGraphics.drawImage(digitImage, 25, yOffset + 2, 0);
		}
		else
		{
			digitGraphics.drawImage(numbers2Image, -lives*5, 0, 0);
			frameGraphics.drawImage(digitImage, 32, yOffset + 2, 0);
		}
		
		//Then draw the level
		if(levelCount > 9)
		{
			int digit = levelCount % 10;
			digitGraphics.drawImage(numbers2Image, -digit*5, 0, 0);
			frameGraphics.drawImage(digitImage, 32, yOffset + 8, 0);
		
			digit = levelCount / 10;
			digitGraphics.drawImage(numbers2Image, -digit*5, 0, 0);
			frameGraphics.drawImage(digitImage, 25, yOffset + 8, 0);
		}
		else
		{
			digitGraphics.drawImage(numbers2Image, -levelCount*5, 0, 0);
			frameGraphics.drawImage(digitImage, 32, yOffset + 8, 0);
		}
	
		drawScore();
	   
   	}

   	/** Draws score
   	 */
   	private void drawScore() {
   
		int yOffset = currentLevel.rows * 5;
	
		// The loop below draws nothing for 0, so zero is drawn as a single digit.
		if(score == 0)
		{
			digitGraphics.drawImage(numbers2Image, 0, 0, 0);
			frameGraphics.drawImage(digitImage, 90, yOffset + 2, 0);
		}
		else
		{
			int remaining = score;
			int count = 0;
			int xPos = 5;
			// Digits are drawn from least significant, starting at x = 60 + 5*6 = 90 and moving 6
			// pixels left each time. For example, 123 draws 3 at 90, 2 at 84 and 1 at 78.
			while(remaining > 0)
			{
				int value = remaining % 10;
				remaining = (remaining - value) / 10;
				digitGraphics.drawImage(numbers2Image, -value*5, 0, 0);
				frameGraphics.drawImage(digitImage, 60 + xPos * 6, yOffset + 2, 0);
				xPos--;
			}
		}
   	}

   	/** Places a new item on a random free cell of the maze.
   	 */
   	private void spawnItem() {

		Random rand = new Random();
		int tries = 0;
		int index = 0;

		// Retries until it finds a cell holding 0, so the level must have at least one free cell
		// or this never ends. nextInt may be negative, and abs keeps the index in 0..cellCount-1.
		do {
		    index = Math.abs(rand.nextInt() % (currentLevel.cellCount));
		} while (currentLevel.cells[index] != 0);

		// Items are stored as value + 10, and Walker treats any cell above 10 as an item. For
		// example, powerLevel 3 is stored as 13.
		currentLevel.cells[index] = (byte)(powerLevel + 10);
		frameGraphics.setColor(0xff0000);

		cursorGraphics.drawImage(numbersImage, -powerLevel*5, 0, 0);
		frameGraphics.drawImage(cursorImage, xOffsets[index], yOffsets[index], 0);
	
		frameGraphics.setColor(0x00ff00);
	}

   	/** Formats numbers for display
   	 */
   	private void formatNumber(int number, char[] label) {
   
		int divisor = 1;
		int index = 1;
		int value;
      
		// Blanks the tens slot so that a smaller number does not leave a stale digit behind.
		if(number < 10)
			label[label.length-2] = ' ';

		// Writes the decimal digits right-aligned into the tail of label, in place. For example,
		// 57 in fpsLabel (length 7) puts '7' at index 6 and '5' at index 5. A value of 0 writes
		// nothing.
		while(number/divisor > 0)
		{
			value = ((number / divisor) % 10);
			label[label.length-index] = (char)(value + 48);
			number -= (value * divisor);
			divisor *= 10;
			index++;
		}
   	}
   
   	/** Paint the frame onto the screen
   	 * @param g The Graphics object to be used for painting.
   	 */
   	public void paint(Graphics g) {

   		if(showFps)
   		{
   			fpsCounter.countFrame();
   		}

		// Game over is drawn into the frame itself, so it stays on every later paint.
		if (lives == 0) {
			frameGraphics.setColor(0xff0000);
			frameGraphics.setFont(gameOverFont);
			frameGraphics.drawString("Game Over!", 10,10,0);
			frameGraphics.setFont(defaultFont);
		}

		g.drawImage(frame, 0, 0, Graphics.LEFT | Graphics.TOP);

		if (System.currentTimeMillis() < messageUntil){
			g.setColor(0xff0000);
			// level is 1-based, so it indexes levelCodes at level-1.
			g.drawString(GameState.levelCodes[level-1], 10,10,0);
			
		}
		
		// While a save is pending, the message timer keeps being pushed forward, so the code stays
		// visible until 3 seconds after the save ends.
		if (GameState.pending)
			messageUntil = System.currentTimeMillis() + 3000;

		repaintReady = 0;
   	}

   	protected void keyPressed(int keyCode) {

		int actual = getGameAction(keyCode);

		// Only one key is accepted per walker step. run() re-arms this flag when a step actually
		// happens, and any key, even GAME_D, uses up that step's turn.
		if (!inputReady)
		    return;

		inputReady = false;

		switch(actual) {

		case UP:
		    // Turning straight back into the opposite direction is ignored.
		    if (walker.getDirection() == Walker.Down) {
		    	break;
		    }
		    walker.setDirection(Walker.Up);
		    inputReady = false;
		    break;

		case RIGHT:
		    if (walker.getDirection() == Walker.Left) {
		    	break;
		    }
		    walker.setDirection(Walker.Right);
		    inputReady = false;
		    break;
	    
		case DOWN:
			if (walker.getDirection() == Walker.Up) {
			    break;
			}
			walker.setDirection(Walker.Down);
			inputReady = false;
			break;

		case LEFT:
			if (walker.getDirection() == Walker.Right) {
			    break;
			}
			walker.setDirection(Walker.Left);
			inputReady = false;
			break;

		case GAME_D:
			showFps = !showFps;
			// Turning the counter off wipes its area and redraws the stats underneath it.
			if(!showFps)
			{
				int yOffset = currentLevel.rows * 5;
				frameGraphics.setColor(0xffffff);
				frameGraphics.fillRect(40,yOffset + 10,60, 20);
				frameGraphics.setColor(0);
				drawStats();
			}
			break;

		default:
		    break;
		}//end switch
   	}

   	/** The game code runs in this object.
   	 */
   	public void run() {

		if(mode == 2)
		{
			//Store the high score, then clear the saved settings
			HighScores hs = new HighScores();
			// The high-score entry has the form name|levelCount|speed|score.
			hs.addScore(nameField.getString() + "|" + levelCount + "|" + speedLevel + "|" + score);
			SettingsStore ss = new SettingsStore();
			ss.startClearing();//Clear settings
			// Waits until GameState.loaded becomes true, then resets it to false after switching
			// to the menu.
			while(!GameState.loaded){
				try{
					Thread.yield();
				}catch(Exception e){
				}
			}
			display.setCurrent(new MenuCanvas(display));
			GameState.loaded = false;
		}
		else if(mode == 3)
		{
			while(!GameState.loaded){
				try{
					Thread.yield();
				}catch(Exception e){
				}
			}
			display.setCurrent(new MenuCanvas(display));
			GameState.loaded = false;
		}
		else if(mode == 1)
		{
		
		    while(running) {

				// Steps only after a paint and while no save is in progress.
				if((repaintReady == 0) && (!GameState.pending))
				{

					int status = walker.advance();

					// WAIT means the move time had not yet come, so no step was taken.
					if (status != Walker.WAIT) 
					    inputReady = true;

					if (status == Walker.DEAD) {
					    lives--;
					    if (lives == 0) {
			        	//Game Over!!
						running = false;
						removeCommand(pauseCommand);
	
						HighScores hs = new HighScores();
						if(hs.qualifiesFor(score))
						{
						    //Put high score screen up here
							Form f = new Form("The HighScore!");
							nameField = new TextField("Name:","",15,TextField.ANY);
							f.append(nameField);
							f.addCommand(okCommand);
							f.addCommand(exitCommand);
							f.setCommandListener(this);
							display.setCurrent(f);
						}
					    }
					    else {
						// A lost life rebuilds the level from scratch and restarts item values at
						// 1.
						currentLevel = new Level(level);
						drawLevel();
						walker = new Walker(currentLevel, speedLevel, frameGraphics);
						powerLevel = 1;
						spawnItem();
					    }
					}
					else if (status > 10) {
					    // status is the item value plus 10. For example, item 13 on level 4 scores
					    // 3*4 = 12.
					    score += (status - 10) * level;
						// Value 19, the ninth item, completes the level. After level 20 play wraps
						// back to level 1 with speed raised by 2.
						if(status == 19) {
						
							level++;
							levelCount++;
							
							if(level == 21)
							{
								level = 1;
								speedLevel+=2;
							}
						
							//Add another life
							lives++;
						
							currentLevel = new Level(level);
							walker = new Walker(currentLevel, speedLevel, frameGraphics);
							drawLevel();
							powerLevel = 1;
							spawnItem();
							//Save the current state in the background
							Thread saveThread = new Thread(
								new ProgressSaver(this, level, levelCount, score, lives, speedLevel)
							);
							saveThread.start();
						}
						else {
							powerLevel++;
						    spawnItem();
						    drawScore();
						}
					}

					if(showFps)
					{
						int yOffset = currentLevel.rows * 5;
						frameGraphics.setColor(0xffffff);
						frameGraphics.fillRect(40,yOffset + 10,60, 20);
						frameGraphics.setColor(0);
						formatNumber(fpsCounter.framesPerSecond, fpsLabel);
						frameGraphics.drawChars(fpsLabel, 0, fpsLabel.length, 40, yOffset + 10,0);
					}

					repaintReady = 1;
				}

				try {
					// The loop polls every 50 ms. The actual pace of movement comes from the
					// walker's moveInterval.
					Thread.sleep(50);
				} catch(Exception e) {}
											   
				repaint();
		    }
		}
   	}

   	public void commandAction(Command c, Displayable d) {

        	if (c.getCommandType() == Command.EXIT)
        	{
			// On exit clear the settings and return to the menu
			SettingsStore ss = new SettingsStore();
			ss.startClearing();//Clear settings
			running = false;
			mode = 3;
			// Setting running to false ends the game loop. This new thread runs the mode-3 branch
			// while the hourglass is shown.
			thread = new Thread(this);
			thread.start();
			display.setCurrent(new HourglassCanvas());
		}//end exit if()
		else if (c.getCommandType() == Command.STOP) {
		    running = false;
		    removeCommand(pauseCommand);
		    addCommand(resumeCommand);
		}
		else if (c == resumeCommand) {
		    // The paused loop may still be sleeping; it must end before running is set again.
		    try {
		        thread.join();
		    } catch (InterruptedException e) {}
		    running = true;
		    removeCommand(resumeCommand);
		    addCommand(pauseCommand);
		    // The paused run() has already returned, so resuming needs a fresh thread.
		    thread = new Thread(this);
		    thread.start();
		}
		//OK command clicked on, (occurs after high score player name entered)
		else if(c == okCommand){
			running = false;
			mode = 2;
			thread = new Thread(this);
			thread.start();
			display.setCurrent(new HourglassCanvas());
		}
   	}
}
