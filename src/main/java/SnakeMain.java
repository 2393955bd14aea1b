/*
 * Entry MIDlet. The constructor stores the display and publishes itself in the static instance,
 * which MenuCanvas uses to end the application. startApp shows a new MenuCanvas each time it runs;
 * the other three methods do nothing.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class SnakeMain extends MIDlet implements CommandListener{
    private Display display;
    public static SnakeMain instance;

    public SnakeMain(){
        display = Display.getDisplay(this);
        instance = this;
    }
    
    public void startApp(){
        display.setCurrent(new MenuCanvas(display));
    }

    public void pauseApp(){
        
    }

    public void destroyApp(boolean unconditional){
        
    }
    
    public void commandAction(Command c, Displayable d){
        
    }
}
