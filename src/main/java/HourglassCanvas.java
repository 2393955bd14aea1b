/*
 * Animates a 22x22 hourglass cut from a strip image with frames 22 pixels wide. paint shows the
 * buffer at (10,10), steps the frame through 0–8 and, on the first paint only, sets
 * GameState.loaded. Each paint then starts a thread whose run draws the next frame into the buffer
 * and requests another repaint.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class HourglassCanvas extends Canvas implements Runnable{
    private Image hourglass, buffer;
    private Graphics bufferGraphics;
    private int frame = 0, w, h;
    private long startTime = 0;
    private boolean started = false;
    
    public HourglassCanvas(){       
        try{
            hourglass = Image.createImage("/hourglass.png");
        }
        catch(Exception me){
        }
        
        buffer = Image.createImage(22,22);
        h = 22;
        w = 22;
        
        bufferGraphics = buffer.getGraphics();
        bufferGraphics.setColor(0xFFFFFF);
        // The negative x shifts the strip so frame k's slice lands in the buffer. For example,
        // frame 3 draws at x = -66.
        bufferGraphics.drawImage(hourglass,  -frame*22, 0, 0);
    }
    
    public void paint(Graphics g){
    	/* make a blank canvas*/
        g.setColor(0xFFFFFF);                
        g.fillRect(0,0,getWidth(),getHeight());
        g.drawImage(buffer, 10, 10, 0);
    
        frame++;
        if(frame == 9){
            frame=0;
        }
    	
    	if(!started){
    		started = true;
            // MenuCanvas.run busy-waits for this flag.
            GameState.loaded = true;
    	}
    
    	
    	/* start thread that draws the next frame */
    	(new Thread(this)).start();
   }
    
    public void run(){
        // Fills with the white set in the constructor, erasing the previous frame.
        bufferGraphics.fillRect(0,0,w,h);
        bufferGraphics.drawImage(hourglass,  -frame*22, 0, 0);
        repaint();
    }
}
