/*
 * Draws the main menu double-buffered: an intro image, a digit from 1 to 9 and a highlight box
 * over the selected row. Key presses change the row and the digit. The Play and OK commands, or
 * FIRE on rows 2 and 3, start run on a new thread and show an HourglassCanvas. run waits for
 * GameState.loaded, which that hourglass sets on its first paint, then opens the game, the
 * high-score form or the about form, and clears the flag. selection, form and screenState are
 * shared between the UI thread and that worker thread.
 */
import java.util.Vector;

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

class MenuCanvas extends Canvas implements CommandListener, Runnable{
    private Display display;
    private Command exitCommand, playCommand, backCommand, codeCommand, okCommand;
    private Image introImage, buffer;
    private Graphics bufferGraphics;
    /**
     * selection 1–3 is the highlighted row. 0 is set only by the Play and OK commands and tells
     * run to start the game. digit (1–9) is passed to MazeGameCanvas.
     */
    private byte selection = 1, screenState = 1, digit = 1;
    private int height, width;
    private char digitChar;    
    private Form form;
    private TextField codeField;
    
    private String aboutText = "Snake!!!\nVersion 1.0\nYear:2004\nBy:Sam Sample\nCopyright: Sample Studio\nsam.sample@mail.example\n\n";
    
    
    public MenuCanvas(Display display){     
        this.display = display;
        form = new Form("Snake!!! v1.0");
        form.append(aboutText);
  
        // drawMenu centres on width/2, height/2.
        height = getHeight();
        width = getWidth();
        
        String playCommandString = "Play";
        
        /* scan for prev saved game */
        SettingsStore settings = new SettingsStore();
        settings.loadRecords();
        // Exactly five stored settings records only relabels the command as "Resume"; playCommand
        // is handled the same either way.
        if(settings.recordCount == 5){
            playCommandString = "Resume";
        }        
     
        playCommand = new Command(playCommandString, Command.SCREEN, 0);
        exitCommand = new Command("Exit", Command.EXIT, 1);
        codeCommand = new Command("Enter Code...", Command.SCREEN, 1);
        okCommand = new Command("OK!", Command.SCREEN, 0);
        backCommand = new Command("Back", Command.BACK, 0);
        
        form.addCommand(backCommand);
        form.setCommandListener(this);
        
        addCommand(exitCommand);
        addCommand(playCommand);
        addCommand(codeCommand);
        
        this.setCommandListener(this);
        
        /* prepare double buffering */
        buffer = Image.createImage(getWidth(), getHeight());
        bufferGraphics = buffer.getGraphics();
        
        try{
            introImage = Image.createImage("/intro1.png");
        }
        catch(Exception me){
            // A 1x1 placeholder lets drawMenu draw without checking for a missing image.
            introImage = Image.createImage(1,1);
        }
                
        repaint();
    }
    
    private void drawMenu(){    	
    	bufferGraphics.drawImage(introImage, width >> 1, height >> 1, Graphics.HCENTER|Graphics.VCENTER);
    	
        bufferGraphics.setColor(0xFF00000);

        // 48 is the character code of '0', so digit 7 becomes '7'.
        digitChar = (char)(digit+48);
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        bufferGraphics.setFont(font);
        bufferGraphics.drawChar(digitChar, (width >> 1)+24, (height >> 1)-19, 0);
        // Highlight box top is height/2-34+(selection*16-1). Selection 1 gives height/2-19, level
        // with the digit, and each further row is 16 pixels lower.
        bufferGraphics.drawRect((width >> 1)-35,  
                                (height >> 1)-34+((selection*16)-1), 
                                70, 
                                15);
    }
   
       
    /* (non-Javadoc)
     * @see javax.microedition.lcdui.Canvas#paint(javax.microedition.lcdui.Graphics)
     */
    public void paint(Graphics g){       
    	
    	/* everything is double buffered:) */
        bufferGraphics.setColor(0xFFFFFF);
        // The whole buffer is cleared each paint because drawMenu only draws on top of it.
        bufferGraphics.fillRect(0,0,getWidth(),getHeight());
        bufferGraphics.setColor(0x000000);
    
        // Only state 1 draws anything; in states 2 and 3 a form is on screen and the buffer stays
        // blank.
        switch(screenState){            
            case 1: //main menu
                drawMenu();
                break;
        }
    
        /* finally dump buffer to canvas */
        g.drawImage(buffer, 0, 0, Graphics.LEFT|Graphics.TOP);
    }

    /* (non-Javadoc)
     * @see javax.microedition.lcdui.CommandListener#commandAction(javax.microedition.lcdui.Command, javax.microedition.lcdui.Displayable)
     */
    public void commandAction(Command cmd, Displayable displayable){  
        // Any EXIT-type command ends the application through the static instance.
        if(cmd.getCommandType() == Command.EXIT){
            SnakeMain.instance.notifyDestroyed();
        }
        else if(cmd == playCommand){
        	/* selection 0 means: start the game */
            selection = 0;
            // The thread is started before the hourglass is shown; run cannot go on until that
            // hourglass paints.
            new Thread(this).start();
            
        	/* show the hourglass while the menu thread waits */
        	display.setCurrent(new HourglassCanvas());
        }     
        else if(cmd.getCommandType() == Command.BACK){
            // Back from any form returns to the menu.
            screenState = 1;
            display.setCurrent(this);
        }
        else if(cmd == codeCommand){
            // A new form replaces the about form; the OK branch reads codeField from this one.
            form = new Form("Enter Code:");
            codeField = new TextField("Code:", "", 15, TextField.ANY);
            form.append(codeField);
            form.addCommand(backCommand);
            form.addCommand(okCommand);
            form.setCommandListener(this);
            display.setCurrent(form);
        }   
        else if(cmd == okCommand){
            /* let's parse the code */
            String code = codeField.getString();
            // A code with no match leaves the form showing and changes nothing.
            for(int i=0;i<GameState.levelCodes.length;i++){
                if(code.compareTo(GameState.levelCodes[i]) == 0){
                    GameState.level = i+1;
                    selection = 0;
                    new Thread(this).start();
                    
                    /* show the hourglass while the menu thread waits */
                    display.setCurrent(new HourglassCanvas());
                    // Stopping at the first match ensures only one worker thread is started.
                    break;
                }
            }
        } 
    }
    
    
    
    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run(){
    	/* wait until the hourglass has been shown, then open the selected screen */
    	while(!GameState.loaded){
            try{
                // Spins until HourglassCanvas sets loaded. Each request makes a new hourglass, so
                // the flag is set again every time.
                Thread.yield();
            }
            catch(Exception e){
            }
        }
        
    	if(selection == 0){            
            // The menu digit becomes the game's starting value.
            display.setCurrent(new MazeGameCanvas(display, digit));
        }
    	else if(selection == 2){                        
            HighScores highScores = new HighScores();
            form = new Form("HighScore:");
            form.addCommand(backCommand);
            form.setCommandListener(this);
            
            /* add the header info */
            ScoreRow row = new ScoreRow(0,"","Name:","L:","S:","P:");
            form.append(row);
            
            /* get recorded scores */
            Vector v = highScores.getScores();
            
            /* list in the order that puts the higher score first */
            int firstScore = 2;
            // These defaults make an empty or one-entry list take the forward branch.
            int lastScore = 1;
            if(v.size() > 1){
                firstScore = highScores.getScore((String)v.elementAt(0));
                lastScore = highScores.getScore((String)v.elementAt(v.size()-1));
            }
            
            int n = 1;
            // HighScores normally keeps the highest score first. If the list runs the other way,
            // it is walked backwards so rank 1 is still the highest: for [40, 90], rank 1 is 90.
            if(firstScore >= lastScore){
                for(int j=0;j<v.size();j++){
                    String tok = (String)v.elementAt(j);
                
                    String name = highScores.getName(tok);
                    String level = String.valueOf(highScores.getLevel(tok));
                    String speed = String.valueOf(highScores.getSpeed(tok));
                    String score = String.valueOf(highScores.getScore(tok));
                    row = new ScoreRow(1,String.valueOf(n),name,level,speed,score);
                    
                    form.append(row);
                    n++;                
                }
            }
            else{
                for(int j=v.size()-1;j>=0;j--){
                    String tok = (String)v.elementAt(j);
                
                    String name = highScores.getName(tok);
                    String level = String.valueOf(highScores.getLevel(tok));
                    String speed = String.valueOf(highScores.getSpeed(tok));
                    String score = String.valueOf(highScores.getScore(tok));
                    row = new ScoreRow(1,String.valueOf(n),name,level,speed,score);
                    
                    form.append(row);
                    n++;
                }
            }
            /* high score screen */
            display.setCurrent(form);
            // Any value other than 1 keeps paint from drawing the menu until Back resets it.
            screenState = 2;
        }
        else if(selection == 3){
            form = new Form("About Snake!!!");
            form.addCommand(backCommand);
            form.setCommandListener(this);
            form.append(aboutText);
            display.setCurrent(form);
            /* about screen */
            screenState = 3;
        }
        // Cleared so the next request waits for a fresh hourglass paint.
        GameState.loaded = false;
    }
    
    protected void keyPressed(int keyCode){
    
    	/* handle events */
    	switch(this.getGameAction(keyCode)){
    	case Canvas.UP:
            selection--;     
            // UP wraps from row 1 to row 3.
            if(selection == 0){
                selection = 3;
            }
            break;
            
        case Canvas.DOWN:
            selection++;
            // DOWN wraps from row 3 to row 1.
            if(selection == 4){
                selection = 1;
            }
            break;
        case Canvas.RIGHT:
            // The digit only changes on row 1, wrapping 9 to 1 going right and 1 to 9 going left.
            if(selection == 1){
                digit++;
                if(digit == 10){
                    digit = 1;
                }
            }
            break;
        case Canvas.LEFT:
            if(selection == 1){
                digit--;
                if(digit == 0){
                    digit = 9;
                }
            }
            break;
        case Canvas.FIRE:
            // FIRE does nothing on row 1; the game starts only through the Play command.
            if(selection == 2 || selection == 3){
                new Thread(this).start();
                /* show the hourglass while the menu thread waits */
                display.setCurrent(new HourglassCanvas());
            }
            break;           
        }
    	// Repaints after any key so the box and the digit reflect the new state.
    	repaint();
    }
}
