/*
 * Exposes the canvas width through getCanvasWidth; paint draws nothing.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

class WidthCanvas extends Canvas{

	public int getCanvasWidth(){
		return getWidth();
	}
	
	//Required 
	public void paint(Graphics g){
	
	}

}
